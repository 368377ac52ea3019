package com.vallerix.net.net.event;

/**
 * The server answered 900: the login token is no longer valid.
 */
public class TokenEvent {
}
