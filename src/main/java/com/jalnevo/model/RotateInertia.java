/*
 * Three levels of rotation inertia, ordered from none to the most.
 */
package com.jalnevo.model;

/**
 * How far a panorama keeps turning after a swipe: not at all, a little or much.
 */
public enum RotateInertia {
    INERTIA_0,
    INERTIA_50,
    INERTIA_100
}
