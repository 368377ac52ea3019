package com.vallerix.ykqjlds.bean;

import com.activeandroid.Model;

/**
 * Table of the local device database. The set-top-box operators of each city. The loaders read it with SQL.
 */
public class StbOperator extends Model {
}
