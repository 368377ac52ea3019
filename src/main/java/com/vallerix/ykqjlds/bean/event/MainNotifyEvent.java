package com.vallerix.ykqjlds.bean.event;

/**
 * The home list redraws its rows.
 */
public class MainNotifyEvent {
}
