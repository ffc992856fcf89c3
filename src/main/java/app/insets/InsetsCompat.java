/*
 * Immutable four-sided inset value that converts to and from android.graphics.Insets and compares
 * by value. The of and fromInsets factories hand back the shared EMPTY instance for all-zero
 * input, so the common no-inset case allocates nothing. Equality and hashing use all four sides,
 * so EMPTY equals a separately constructed all-zero instance even though they are not the same
 * object.
 */
package app.insets;

import android.graphics.Insets;

public final class InsetsCompat {

	public static final InsetsCompat EMPTY = new InsetsCompat(0, 0, 0, 0);

	public final int left;
	public final int top;
	public final int right;
	public final int bottom;

	public InsetsCompat(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	/**
	 * Reuses EMPTY only when every side is zero: of(0,0,0,0) returns EMPTY, while of(0,8,0,0)
	 * allocates. The public constructor never reuses it.
	 */
	public static InsetsCompat of(int left, int top, int right, int bottom) {
		if (left == 0 && top == 0 && right == 0 && bottom == 0) {
			return EMPTY;
		} else {
			return new InsetsCompat(left, top, right, bottom);
		}
	}

	public static InsetsCompat fromInsets(Insets insets) {
		return of(insets.left, insets.top, insets.right, insets.bottom);
	}

	public Insets toInsets() {
		return Insets.of(left, top, right, bottom);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		InsetsCompat insets = (InsetsCompat) o;

		if (bottom != insets.bottom) return false;
		if (left != insets.left) return false;
		if (right != insets.right) return false;
		return top == insets.top;
	}

	@Override
	public int hashCode() {
		// Side order matters here: (1,0,0,0) hashes to 29791, while (0,0,0,1) hashes to 1.
		int result = left;
		result = 31 * result + top;
		result = 31 * result + right;
		result = 31 * result + bottom;
		return result;
	}

	@Override
	public String toString() {
		return "Insets{" +
				"left=" + left +
				", top=" + top +
				", right=" + right +
				", bottom=" + bottom +
				'}';
	}
}
