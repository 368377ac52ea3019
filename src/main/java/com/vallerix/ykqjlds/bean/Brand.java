package com.vallerix.ykqjlds.bean;

import com.activeandroid.Model;

/**
 * Table of the local device database. The brands of each category. The loaders read it with SQL.
 */
public class Brand extends Model {
}
