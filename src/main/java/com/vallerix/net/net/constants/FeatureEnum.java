/*
 * The features that products can be listed for; REMOTE_CONTROL is the only one.
 */
package com.vallerix.net.net.constants;

public enum FeatureEnum {
    REMOTE_CONTROL
}
