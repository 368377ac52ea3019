package com.vallerix.ykqjlds.bean;

import com.activeandroid.Model;

/**
 * Table of the local device database. The device categories. The loaders read it with SQL.
 */
public class Category extends Model {
}
