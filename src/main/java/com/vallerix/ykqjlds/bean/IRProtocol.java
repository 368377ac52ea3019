package com.vallerix.ykqjlds.bean;

import com.activeandroid.Model;

/**
 * Table of the local device database. The IR protocols the binaries are written in. The loaders read it with SQL.
 */
public class IRProtocol extends Model {
}
