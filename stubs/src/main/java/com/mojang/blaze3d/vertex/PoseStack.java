// Stand-in for the game's PoseStack: a stack of 2D translations and scales.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
	private final Deque<double[]> stack = new ArrayDeque<>();
	private double[] pose = { 0, 0, 1, 1 }; // translate x, y; scale x, y

	public void m_85836_() {
		stack.push(pose.clone());
	}

	public void m_85849_() {
		pose = stack.pop();
	}

	public void m_85837_(double x, double y, double z) {
		pose[0] += pose[2] * x;
		pose[1] += pose[3] * y;
	}

	public void m_252880_(float x, float y, float z) {
		m_85837_(x, y, z);
	}

	public void m_85841_(float x, float y, float z) {
		pose[2] *= x;
		pose[3] *= y;
	}

	/** A point in screen coordinates, then the scale: {x, y, scaleX, scaleY}. */
	public double[] map(double x, double y) {
		return new double[] { pose[0] + pose[2] * x, pose[1] + pose[3] * y, pose[2], pose[3] };
	}
}
