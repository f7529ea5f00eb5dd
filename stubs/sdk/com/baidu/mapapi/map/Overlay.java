/*
 * Stand-in for the Baidu map SDK's Overlay (the SDK can't be had here): something drawn over a map.
 */
package com.baidu.mapapi.map;

public class Overlay {
}
