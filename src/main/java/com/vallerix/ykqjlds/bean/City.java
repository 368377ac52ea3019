package com.vallerix.ykqjlds.bean;

import com.activeandroid.Model;

/**
 * Table of the local device database. Provinces and cities by code: 110000 is a province, 110100 one of its cities. The loaders read it with SQL.
 */
public class City extends Model {
}
