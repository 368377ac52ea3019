package com.vallerix.net.net;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a server list.
 */
public class PagedList<T> {
    public List<T> list = new ArrayList<>();
    public int total;
}
