/*
 * Holds process-wide mutable state: FIFO queues of point values and badge alerts, and a flag for
 * badge-alert animation. All three are static and unsynchronized.
 */
package com.pelleren.lib;

import com.pelleren.beerlao.bean.BadgeAlert;

import java.util.LinkedList;
import java.util.Queue;

public class LibData {
	/* LIST */
	public static Queue<Integer>           QUEUE_POINTS               = new LinkedList<Integer>();
	public static Queue<BadgeAlert>        QUEUE_BADGEALERTS          = new LinkedList<BadgeAlert>();

	public static boolean gIsAnimatingBadgeAlert = false;
}
