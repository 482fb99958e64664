/*
 * A rectangle that holds its left and top edges but not its right or bottom edges.
 */
package dev.emi.emi.api.widget;

public record Bounds(int x, int y, int width, int height) {
	public boolean contains(int x, int y) {
		return x >= this.x && y >= this.y && x < this.x + width && y < this.y + height;
	}
}
