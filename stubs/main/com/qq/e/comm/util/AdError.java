/*
 * Stand-in for the Tencent GDT ad SDK (not served by any registry here; an ad service is not
 * rebuilt): it answers as a service with no ad would.
 */
package com.qq.e.comm.util;

public class AdError {
}
