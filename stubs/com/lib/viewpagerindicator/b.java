package com.lib.viewpagerindicator;

/**
 * Stand-in for the page indicator library: how the current title is marked.
 */
public enum b {
    Underline
}
