package com.vallerix.net.net;

/**
 * Body of a request that carries nothing but the login token the client sends along.
 */
public class BaseDto {
}
