package com.vallerix.ykqjlds.bean;

import com.activeandroid.Model;

/**
 * Table of the local device database. The candidate remotes: which IR binary (remote_map) fits a brand, or a city and operator. The loaders read it with SQL.
 */
public class RemoteIndex extends Model {
}
