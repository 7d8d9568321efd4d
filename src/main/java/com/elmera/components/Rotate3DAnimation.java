package com.elmera.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.elmera.tasbihdigital.R;

/**
 * Animates a rotation about the X, Y or Z axis through a Camera, turning from fromDegrees to
 * toDegrees around a pivot point. Pivots relative to the view or its parent are only known once
 * initialize has run.
 */
public final class Rotate3DAnimation extends Animation {

    /**
     * rotateAxis 0 selects X. Any value other than 0, Y_AXIS or Z_AXIS applies no rotation, and
     * the two pivot translations then cancel out.
     */
    public final int Y_AXIS = 1;
    public final int Z_AXIS = 2;

    public float fromDegrees;
    public float toDegrees;
    public int rotateAxis;

    public int pivotXType;
    public int pivotYType;
    public float pivotXValue;
    public float pivotYValue;

    public float pivotX;
    public float pivotY;

    public Camera camera;

public Rotate3DAnimation(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Attribute indices follow the styleable's entries: 0 from, 1 pivotX, 2 pivotY, 3 axis, 4 to.
    // Missing degrees default to 0 and a missing axis to 0 (X).
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Rotate3dAnimation);

    fromDegrees = array.getFloat(0, 0.0f);
    toDegrees = array.getFloat(4, 0.0f);
    rotateAxis = array.getInt(3, 0);

    // Parse pivots directly
    PivotValue pivotXVal = parseTypedValue(array.peekValue(1));
    pivotXType = pivotXVal.type;
    pivotXValue = pivotXVal.value;

    PivotValue pivotYVal = parseTypedValue(array.peekValue(2));
    pivotYType = pivotYVal.type;
    pivotYValue = pivotYVal.value;

    array.recycle();

    // Only absolute pivots can be resolved now. Relative ones wait for initialize, which knows the
    // sizes.
    resolvePivots();
}

    public static final class PivotValue {
        public int type;
        public float value;
    }

    /**
     * "50%p" becomes RELATIVE_TO_PARENT 0.5 and "50%" becomes RELATIVE_TO_SELF 0.5. Plain floats
     * and ints are absolute pixels. Any other value type gives an absolute 0.
     */
    public final PivotValue parseTypedValue(TypedValue tv) {
        PivotValue pv = new PivotValue();
        if (tv == null) {
            pv.type = ABSOLUTE;
            pv.value = 0.0f;
        } else if (tv.type == TypedValue.TYPE_FRACTION) {
            // The mask keeps only the unit bits, which tell a self fraction apart from a parent
            // fraction.
            int unit = tv.data & TypedValue.COMPLEX_UNIT_MASK;
            pv.type = (unit == TypedValue.COMPLEX_UNIT_FRACTION_PARENT) ? RELATIVE_TO_PARENT : RELATIVE_TO_SELF;
            pv.value = TypedValue.complexToFloat(tv.data);
        } else if (tv.type == TypedValue.TYPE_FLOAT) {
            pv.type = ABSOLUTE;
            pv.value = tv.getFloat();
        } else if (tv.type >= TypedValue.TYPE_FIRST_INT && tv.type <= TypedValue.TYPE_LAST_INT) {
            pv.type = ABSOLUTE;
            pv.value = (float) tv.data;
        } else {
            pv.type = ABSOLUTE;
            pv.value = 0.0f;
        }
        return pv;
    }

    /**
     * Creates a new 3D rotation around the given axis. The rotation is defined by its
     * start angle and its end angle. Both angles are in degrees. The rotation
     * is performed around the view's origin.
     *
     * @param rotateAxis type of axis around which rotation to be done
     * @param fromDegrees the start angle of the 3D rotation
     * @param toDegrees the end angle of the 3D rotation
     */
    public Rotate3DAnimation(int rotateAxis, float fromDegrees, float toDegrees) {
        this.rotateAxis = rotateAxis;
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        // The pivot types stay at their default 0, which is Animation.ABSOLUTE, so initialize also
        // resolves this pivot to (0, 0).
        this.pivotX = 0.0f;
        this.pivotY = 0.0f;
    }

    /**
     * Creates a new 3D rotation around the given axis. The rotation is defined by its
     * start angle and its end angle. Both angles are in degrees. The rotation
     * is performed around a pivot point on the view's plane at the specified
     * value for x and y.
     *  @param rotateAxis type of axis around which rotation to be done
     * @param fromDegrees the start angle of the 3D rotation
     * @param toDegrees the end angle of the 3D rotation
     * @param centerX the X center of the 3D rotation
     * @param centerY the Y center of the 3D rotation
     */
    public Rotate3DAnimation(int rotateAxis, float fromDegrees, float toDegrees,
            float centerX, float centerY) {
        this.rotateAxis = rotateAxis;
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.pivotXType = ABSOLUTE;
        this.pivotYType = ABSOLUTE;
        this.pivotXValue = centerX;
        this.pivotYValue = centerY;
        resolvePivots();
    }


    /**
     * Creates a new 3D rotation around the given axis. The rotation is defined by its
     * start angle and its end angle. Both angles are in degrees. The rotation
     * is performed around a pivot point on the view's plane at the specified
     * value for x and y.
     *
     * @param rotateAxis type of axis around which rotation to be done
     * @param fromDegrees the start angle of the 3D rotation
     * @param toDegrees the end angle of the 3D rotation
     * @param pivotXType how pivotXValue is interpreted
     * @param pivotXValue the X dimension of the coordinate of the center of rotation
     * @param pivotYType how pivotYValue is interpreted
     * @param pivotYValue the Y dimension of the coordinate of the center of rotation
     */
    public Rotate3DAnimation(int rotateAxis, float fromDegrees, float toDegrees,
            int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        this.rotateAxis = rotateAxis;
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;

        this.pivotXValue = pivotXValue;
        this.pivotXType = pivotXType;
        this.pivotYValue = pivotYValue;
        this.pivotYType = pivotYType;
        resolvePivots();
    }

    public final void resolvePivots() {
        if (pivotXType == ABSOLUTE) {
            pivotX = pivotXValue;
        }

        if (pivotYType == ABSOLUTE) {
            pivotY = pivotYValue;
        }
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = this.fromDegrees;
        float degrees = (toDegrees - fromDegrees) * interpolatedTime + fromDegrees;

        final float centerX = pivotX;
        final float centerY = pivotY;
        final Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();

        // save/restore keeps the camera unrotated between frames, so each frame's angle is
        // absolute, not added to the last one.
        camera.save();
        if (this.rotateAxis == 0) {
            camera.rotateX(degrees);
        } else if (this.rotateAxis == Y_AXIS) {
            camera.rotateY(degrees);
        } else if (this.rotateAxis == Z_AXIS) {
            camera.rotateZ(degrees);
        }
        camera.getMatrix(matrix);
        camera.restore();

        // Shifting the pivot to the origin before the rotation and back after it makes the view
        // turn around (centerX, centerY) instead of its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();

        // For example, RELATIVE_TO_SELF 0.5 on a view 200 px wide puts the pivot at 100.
        pivotX = resolveSize(pivotXType, pivotXValue, width, parentWidth);
        pivotY = resolveSize(pivotYType, pivotYValue, height, parentHeight);
    }
}
