/*
 * Holds one view's constraint state in four final sub-objects (layout constraints, motion
 * transforms, view properties and path transforms) plus a map of custom attributes. The
 * constructor fills them with defaults. fillFrom captures the layout part from a
 * ConstraintLayoutParams, and fillFromValues also takes alpha and the motion values from a
 * ConstraintValues. applyTo writes the layout part back onto params. The sub-objects are mutated
 * in place, so a caller holding layoutSet sees later fills. clone gives an independent copy whose
 * reference id array is duplicated rather than shared.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public final class ConstraintSet {
    /**
     * Layout constraints and margins; the only sub-set that applyTo writes out and fillFrom reads
     * in.
     */
    public final LayoutSet layoutSet;
    /**
     * Rotation, scale, pivot, translation and elevation; among the fill methods only
     * fillFromValues sets them.
     */
    public final MotionSet motionSet;
    /**
     * Visibility, alpha and progress; fillFromValues sets only alpha, so the rest keep their
     * constructor or earlier values.
     */
    public final PropertySet propertySet;
    /**
     * Neither fill method nor applyTo touches these values; they change only through direct
     * writes, and clone copies them.
     */
    public final TransformSet transformSet;
    /**
     * Public and reassignable; clone does not copy it, so a clone starts with the empty map its
     * own constructor made.
     */
    public HashMap customAttributes;
    /**
     * Id of the view this set was filled for; it is 0 on a new set until fillFrom or clone assigns
     * it.
     */
    public int viewId;

    /**
     * Sets the defaults that applyTo writes for any layout field never filled. For example,
     * applying a fresh set gives params leftToLeft -1, horizontalBias 0.5 and widthPercent 1.0.
     * width, height, constraintTag and referenceIds are not set here, so they stay at their Java
     * defaults.
     */
    public ConstraintSet() {
        LayoutSet layoutSet = new LayoutSet();
        layoutSet.isGuideline = false;
        layoutSet.guideBegin = -1;
        layoutSet.guideEnd = -1;
        layoutSet.guidePercent = -1.0F;
        layoutSet.leftToLeft = -1;
        layoutSet.leftToRight = -1;
        layoutSet.rightToLeft = -1;
        layoutSet.rightToRight = -1;
        layoutSet.topToTop = -1;
        layoutSet.topToBottom = -1;
        layoutSet.bottomToTop = -1;
        layoutSet.bottomToBottom = -1;
        layoutSet.baselineToBaseline = -1;
        layoutSet.startToEnd = -1;
        layoutSet.startToStart = -1;
        layoutSet.endToStart = -1;
        layoutSet.endToEnd = -1;
        layoutSet.horizontalBias = 0.5F;
        layoutSet.verticalBias = 0.5F;
        // dimensionRatio starts null and applyTo copies it as is, so params receive null unless
        // fillFrom stored a ratio.
        layoutSet.dimensionRatio = null;
        layoutSet.circleConstraint = -1;
        layoutSet.circleRadius = 0;
        layoutSet.circleAngle = 0.0F;
        layoutSet.editorAbsoluteX = -1;
        layoutSet.editorAbsoluteY = -1;
        layoutSet.orientation = -1;
        layoutSet.leftMargin = -1;
        layoutSet.rightMargin = -1;
        layoutSet.topMargin = -1;
        layoutSet.bottomMargin = -1;
        layoutSet.endMargin = -1;
        layoutSet.startMargin = -1;
        layoutSet.goneLeftMargin = -1;
        layoutSet.goneTopMargin = -1;
        layoutSet.goneRightMargin = -1;
        layoutSet.goneBottomMargin = -1;
        layoutSet.goneEndMargin = -1;
        layoutSet.goneStartMargin = -1;
        layoutSet.verticalWeight = -1.0F;
        layoutSet.horizontalWeight = -1.0F;
        layoutSet.horizontalChainStyle = 0;
        layoutSet.verticalChainStyle = 0;
        layoutSet.widthDefault = 0;
        layoutSet.heightDefault = 0;
        layoutSet.widthMax = -1;
        layoutSet.heightMax = -1;
        layoutSet.widthMin = -1;
        layoutSet.heightMin = -1;
        layoutSet.widthPercent = 1.0F;
        layoutSet.heightPercent = 1.0F;
        layoutSet.barrierDirection = -1;
        layoutSet.barrierMargin = 0;
        layoutSet.helperType = -1;
        layoutSet.constrainedWidth = false;
        layoutSet.constrainedHeight = false;
        // barrierAllowsGoneWidgets is the only layout boolean that defaults to true.
        layoutSet.barrierAllowsGoneWidgets = true;
        this.layoutSet = layoutSet;
        // Motion defaults leave zero rotation and translation and a scale of 1 on both axes.
        MotionSet motionSet = new MotionSet();
        motionSet.rotation = 0.0F;
        motionSet.rotationX = 0.0F;
        motionSet.rotationY = 0.0F;
        motionSet.scaleX = 1.0F;
        motionSet.scaleY = 1.0F;
        // pivotX and pivotY start as NaN, and NaN never equals itself, so code testing for this
        // default must use Float.isNaN rather than ==.
        motionSet.pivotX = Float.NaN;
        motionSet.pivotY = Float.NaN;
        motionSet.translationX = 0.0F;
        motionSet.translationY = 0.0F;
        motionSet.translationZ = 0.0F;
        motionSet.applyElevation = false;
        motionSet.elevation = 0.0F;
        this.motionSet = motionSet;
        PropertySet propertySet = new PropertySet();
        propertySet.visibility = 0;
        propertySet.visibilityMode = 0;
        propertySet.alpha = 1.0F;
        // progress, like staggerFactor and pathRotation below, defaults to NaN and needs the same
        // Float.isNaN test.
        propertySet.progress = Float.NaN;
        this.propertySet = propertySet;
        TransformSet transformSet = new TransformSet();
        transformSet.relativeToId = -1;
        transformSet.pathArcMode = -1;
        transformSet.staggerFactor = Float.NaN;
        transformSet.pathRotation = Float.NaN;
        this.transformSet = transformSet;
        this.customAttributes = new HashMap();
    }

    /**
     * Copies the layout sub-set onto the params field by field and ignores the other three
     * sub-sets. goneLeftMargin, goneRightMargin, isGuideline, the barrier fields, helperType and
     * referenceIds are not written, so the params keep whatever they held for those.
     */
    public final void applyTo(ConstraintLayoutParams layoutParams) {
        layoutParams.leftToLeft = this.layoutSet.leftToLeft;
        layoutParams.leftToRight = this.layoutSet.leftToRight;
        layoutParams.rightToLeft = this.layoutSet.rightToLeft;
        layoutParams.rightToRight = this.layoutSet.rightToRight;
        layoutParams.topToTop = this.layoutSet.topToTop;
        layoutParams.topToBottom = this.layoutSet.topToBottom;
        layoutParams.bottomToTop = this.layoutSet.bottomToTop;
        layoutParams.bottomToBottom = this.layoutSet.bottomToBottom;
        layoutParams.baselineToBaseline = this.layoutSet.baselineToBaseline;
        layoutParams.startToEnd = this.layoutSet.startToEnd;
        layoutParams.startToStart = this.layoutSet.startToStart;
        layoutParams.endToStart = this.layoutSet.endToStart;
        layoutParams.endToEnd = this.layoutSet.endToEnd;
        // Left and right margins go straight into the fields; start and end are set through
        // setMarginStart and setMarginEnd further down.
        layoutParams.leftMargin = this.layoutSet.leftMargin;
        layoutParams.rightMargin = this.layoutSet.rightMargin;
        layoutParams.topMargin = this.layoutSet.topMargin;
        layoutParams.bottomMargin = this.layoutSet.bottomMargin;
        layoutParams.goneStartMargin = this.layoutSet.goneStartMargin;
        layoutParams.goneEndMargin = this.layoutSet.goneEndMargin;
        layoutParams.goneTopMargin = this.layoutSet.goneTopMargin;
        layoutParams.goneBottomMargin = this.layoutSet.goneBottomMargin;
        layoutParams.horizontalBias = this.layoutSet.horizontalBias;
        layoutParams.verticalBias = this.layoutSet.verticalBias;
        layoutParams.circleConstraint = this.layoutSet.circleConstraint;
        layoutParams.circleRadius = this.layoutSet.circleRadius;
        layoutParams.circleAngle = this.layoutSet.circleAngle;
        layoutParams.dimensionRatio = this.layoutSet.dimensionRatio;
        layoutParams.editorAbsoluteX = this.layoutSet.editorAbsoluteX;
        layoutParams.editorAbsoluteY = this.layoutSet.editorAbsoluteY;
        layoutParams.verticalWeight = this.layoutSet.verticalWeight;
        layoutParams.horizontalWeight = this.layoutSet.horizontalWeight;
        layoutParams.verticalChainStyle = this.layoutSet.verticalChainStyle;
        layoutParams.horizontalChainStyle = this.layoutSet.horizontalChainStyle;
        layoutParams.constrainedWidth = this.layoutSet.constrainedWidth;
        layoutParams.constrainedHeight = this.layoutSet.constrainedHeight;
        layoutParams.matchConstraintDefaultWidth = this.layoutSet.widthDefault;
        layoutParams.matchConstraintDefaultHeight = this.layoutSet.heightDefault;
        layoutParams.matchConstraintMaxWidth = this.layoutSet.widthMax;
        layoutParams.matchConstraintMaxHeight = this.layoutSet.heightMax;
        layoutParams.matchConstraintMinWidth = this.layoutSet.widthMin;
        layoutParams.matchConstraintMinHeight = this.layoutSet.heightMin;
        layoutParams.matchConstraintPercentWidth = this.layoutSet.widthPercent;
        layoutParams.matchConstraintPercentHeight = this.layoutSet.heightPercent;
        layoutParams.orientation = this.layoutSet.orientation;
        layoutParams.guidePercent = this.layoutSet.guidePercent;
        layoutParams.guideBegin = this.layoutSet.guideBegin;
        layoutParams.guideEnd = this.layoutSet.guideEnd;
        layoutParams.width = this.layoutSet.width;
        layoutParams.height = this.layoutSet.height;
        // A null tag is skipped, so it never clears a tag the params already carry; fillFrom, by
        // contrast, copies a null tag in.
        String constraintTag = this.layoutSet.constraintTag;
        if (constraintTag != null) {
            layoutParams.constraintTag = constraintTag;
        }

        // Start and end margins use the setters, matching the getters fillFrom reads them back
        // with.
        layoutParams.setMarginStart(this.layoutSet.startMargin);
        layoutParams.setMarginEnd(this.layoutSet.endMargin);
        // Runs after every assignment above, so it works on the final values; anything written
        // after it would be missed by this call.
        layoutParams.validate();
    }


    /**
     * Overwrites viewId and the layout sub-set from the params, reversing applyTo for the fields
     * both handle; motion, property and transform values stay as they were. It also reads
     * goneLeftMargin and goneRightMargin, but applyTo does not write those two back.
     */
    public final void fillFrom(int viewId, ConstraintLayoutParams layoutParams) {
        this.viewId = viewId;
        this.layoutSet.leftToLeft = layoutParams.leftToLeft;
        this.layoutSet.leftToRight = layoutParams.leftToRight;
        this.layoutSet.rightToLeft = layoutParams.rightToLeft;
        this.layoutSet.rightToRight = layoutParams.rightToRight;
        this.layoutSet.topToTop = layoutParams.topToTop;
        this.layoutSet.topToBottom = layoutParams.topToBottom;
        this.layoutSet.bottomToTop = layoutParams.bottomToTop;
        this.layoutSet.bottomToBottom = layoutParams.bottomToBottom;
        this.layoutSet.baselineToBaseline = layoutParams.baselineToBaseline;
        this.layoutSet.startToEnd = layoutParams.startToEnd;
        this.layoutSet.startToStart = layoutParams.startToStart;
        this.layoutSet.endToStart = layoutParams.endToStart;
        this.layoutSet.endToEnd = layoutParams.endToEnd;
        this.layoutSet.horizontalBias = layoutParams.horizontalBias;
        this.layoutSet.verticalBias = layoutParams.verticalBias;
        this.layoutSet.dimensionRatio = layoutParams.dimensionRatio;
        this.layoutSet.circleConstraint = layoutParams.circleConstraint;
        this.layoutSet.circleRadius = layoutParams.circleRadius;
        this.layoutSet.circleAngle = layoutParams.circleAngle;
        this.layoutSet.editorAbsoluteX = layoutParams.editorAbsoluteX;
        this.layoutSet.editorAbsoluteY = layoutParams.editorAbsoluteY;
        this.layoutSet.orientation = layoutParams.orientation;
        this.layoutSet.guidePercent = layoutParams.guidePercent;
        this.layoutSet.guideBegin = layoutParams.guideBegin;
        this.layoutSet.guideEnd = layoutParams.guideEnd;
        this.layoutSet.width = layoutParams.width;
        this.layoutSet.height = layoutParams.height;
        this.layoutSet.leftMargin = layoutParams.leftMargin;
        this.layoutSet.rightMargin = layoutParams.rightMargin;
        this.layoutSet.topMargin = layoutParams.topMargin;
        this.layoutSet.bottomMargin = layoutParams.bottomMargin;
        this.layoutSet.verticalWeight = layoutParams.verticalWeight;
        this.layoutSet.horizontalWeight = layoutParams.horizontalWeight;
        this.layoutSet.verticalChainStyle = layoutParams.verticalChainStyle;
        this.layoutSet.horizontalChainStyle = layoutParams.horizontalChainStyle;
        this.layoutSet.constrainedWidth = layoutParams.constrainedWidth;
        this.layoutSet.constrainedHeight = layoutParams.constrainedHeight;
        this.layoutSet.widthDefault = layoutParams.matchConstraintDefaultWidth;
        this.layoutSet.heightDefault = layoutParams.matchConstraintDefaultHeight;
        this.layoutSet.widthMax = layoutParams.matchConstraintMaxWidth;
        this.layoutSet.heightMax = layoutParams.matchConstraintMaxHeight;
        this.layoutSet.widthMin = layoutParams.matchConstraintMinWidth;
        this.layoutSet.heightMin = layoutParams.matchConstraintMinHeight;
        this.layoutSet.widthPercent = layoutParams.matchConstraintPercentWidth;
        this.layoutSet.heightPercent = layoutParams.matchConstraintPercentHeight;
        // Copied even when null, which replaces any tag this set held.
        this.layoutSet.constraintTag = layoutParams.constraintTag;
        this.layoutSet.goneTopMargin = layoutParams.goneTopMargin;
        this.layoutSet.goneBottomMargin = layoutParams.goneBottomMargin;
        this.layoutSet.goneLeftMargin = layoutParams.goneLeftMargin;
        this.layoutSet.goneRightMargin = layoutParams.goneRightMargin;
        this.layoutSet.goneStartMargin = layoutParams.goneStartMargin;
        this.layoutSet.goneEndMargin = layoutParams.goneEndMargin;
        // End and start margins come from the getters rather than from fields.
        this.layoutSet.endMargin = layoutParams.getMarginEnd();
        this.layoutSet.startMargin = layoutParams.getMarginStart();
    }

    /**
     * Fills the layout data through fillFrom, which accepts the ConstraintValues because it is a
     * ConstraintLayoutParams, then copies alpha and the motion values. Visibility, progress and
     * the transform sub-set are not read. For example, values with alpha 0.5 and scaleX 2 leave
     * propertySet.alpha at 0.5 and motionSet.scaleX at 2, while propertySet.visibility keeps its
     * earlier value.
     */
    public final void fillFromValues(int viewId, ConstraintValues constraintValues) {
        fillFrom(viewId, constraintValues);
        this.propertySet.alpha = constraintValues.alpha;
        this.motionSet.rotation = constraintValues.rotation;
        this.motionSet.rotationX = constraintValues.rotationX;
        this.motionSet.rotationY = constraintValues.rotationY;
        this.motionSet.scaleX = constraintValues.scaleX;
        this.motionSet.scaleY = constraintValues.scaleY;
        this.motionSet.pivotX = constraintValues.pivotX;
        this.motionSet.pivotY = constraintValues.pivotY;
        this.motionSet.translationX = constraintValues.translationX;
        this.motionSet.translationY = constraintValues.translationY;
        this.motionSet.translationZ = constraintValues.translationZ;
        this.motionSet.elevation = constraintValues.elevation;
        this.motionSet.applyElevation = constraintValues.applyElevation;
    }

    /**
     * Returns a new ConstraintSet whose sub-set fields are copied one by one from this set; later
     * edits to the clone's fields or to its referenceIds array do not reach this set.
     */
    @Override
    public final Object clone() {
        // Because the clone starts fully defaulted, any sub-set field not copied below keeps its
        // constructor value rather than this set's.
        ConstraintSet clone = new ConstraintSet();
        LayoutSet layoutSet = clone.layoutSet;
        LayoutSet copyLayoutSet = this.layoutSet;
        layoutSet.isGuideline = copyLayoutSet.isGuideline;
        layoutSet.width = copyLayoutSet.width;
        layoutSet.height = copyLayoutSet.height;
        layoutSet.guideBegin = copyLayoutSet.guideBegin;
        layoutSet.guideEnd = copyLayoutSet.guideEnd;
        layoutSet.guidePercent = copyLayoutSet.guidePercent;
        layoutSet.leftToLeft = copyLayoutSet.leftToLeft;
        layoutSet.leftToRight = copyLayoutSet.leftToRight;
        layoutSet.rightToLeft = copyLayoutSet.rightToLeft;
        layoutSet.rightToRight = copyLayoutSet.rightToRight;
        layoutSet.topToTop = copyLayoutSet.topToTop;
        layoutSet.topToBottom = copyLayoutSet.topToBottom;
        layoutSet.bottomToTop = copyLayoutSet.bottomToTop;
        layoutSet.bottomToBottom = copyLayoutSet.bottomToBottom;
        layoutSet.baselineToBaseline = copyLayoutSet.baselineToBaseline;
        layoutSet.startToEnd = copyLayoutSet.startToEnd;
        layoutSet.startToStart = copyLayoutSet.startToStart;
        layoutSet.endToStart = copyLayoutSet.endToStart;
        layoutSet.endToEnd = copyLayoutSet.endToEnd;
        layoutSet.horizontalBias = copyLayoutSet.horizontalBias;
        layoutSet.verticalBias = copyLayoutSet.verticalBias;
        layoutSet.dimensionRatio = copyLayoutSet.dimensionRatio;
        layoutSet.circleConstraint = copyLayoutSet.circleConstraint;
        layoutSet.circleRadius = copyLayoutSet.circleRadius;
        layoutSet.circleAngle = copyLayoutSet.circleAngle;
        layoutSet.editorAbsoluteX = copyLayoutSet.editorAbsoluteX;
        layoutSet.editorAbsoluteY = copyLayoutSet.editorAbsoluteY;
        layoutSet.orientation = copyLayoutSet.orientation;
        layoutSet.leftMargin = copyLayoutSet.leftMargin;
        layoutSet.rightMargin = copyLayoutSet.rightMargin;
        layoutSet.topMargin = copyLayoutSet.topMargin;
        layoutSet.bottomMargin = copyLayoutSet.bottomMargin;
        layoutSet.endMargin = copyLayoutSet.endMargin;
        layoutSet.startMargin = copyLayoutSet.startMargin;
        layoutSet.goneLeftMargin = copyLayoutSet.goneLeftMargin;
        layoutSet.goneTopMargin = copyLayoutSet.goneTopMargin;
        layoutSet.goneRightMargin = copyLayoutSet.goneRightMargin;
        layoutSet.goneBottomMargin = copyLayoutSet.goneBottomMargin;
        layoutSet.goneEndMargin = copyLayoutSet.goneEndMargin;
        layoutSet.goneStartMargin = copyLayoutSet.goneStartMargin;
        layoutSet.verticalWeight = copyLayoutSet.verticalWeight;
        layoutSet.horizontalWeight = copyLayoutSet.horizontalWeight;
        layoutSet.horizontalChainStyle = copyLayoutSet.horizontalChainStyle;
        layoutSet.verticalChainStyle = copyLayoutSet.verticalChainStyle;
        layoutSet.widthDefault = copyLayoutSet.widthDefault;
        layoutSet.heightDefault = copyLayoutSet.heightDefault;
        layoutSet.widthMax = copyLayoutSet.widthMax;
        layoutSet.heightMax = copyLayoutSet.heightMax;
        layoutSet.widthMin = copyLayoutSet.widthMin;
        layoutSet.heightMin = copyLayoutSet.heightMin;
        layoutSet.widthPercent = copyLayoutSet.widthPercent;
        layoutSet.heightPercent = copyLayoutSet.heightPercent;
        layoutSet.barrierDirection = copyLayoutSet.barrierDirection;
        layoutSet.barrierMargin = copyLayoutSet.barrierMargin;
        layoutSet.helperType = copyLayoutSet.helperType;
        layoutSet.constraintTag = copyLayoutSet.constraintTag;
        // Arrays.copyOf gives the clone its own id array, so editing one set's ids leaves the
        // other's alone; a null array stays null.
        int[] referenceIds = copyLayoutSet.referenceIds;
        if (referenceIds != null) {
            layoutSet.referenceIds = Arrays.copyOf(referenceIds, referenceIds.length);
        } else {
            layoutSet.referenceIds = null;
        }

        // Assigned directly, not copied like the array above.
        layoutSet.referenceIdString = copyLayoutSet.referenceIdString;
        layoutSet.constrainedWidth = copyLayoutSet.constrainedWidth;
        layoutSet.constrainedHeight = copyLayoutSet.constrainedHeight;
        layoutSet.barrierAllowsGoneWidgets = copyLayoutSet.barrierAllowsGoneWidgets;
        // The transform, property and motion sub-sets follow the same field-by-field copy.
        TransformSet transformSet = clone.transformSet;
        TransformSet copyTransformSet = this.transformSet;
        transformSet.relativeToId = copyTransformSet.relativeToId;
        transformSet.pathArcMode = copyTransformSet.pathArcMode;
        transformSet.pathRotation = copyTransformSet.pathRotation;
        transformSet.staggerFactor = copyTransformSet.staggerFactor;
        PropertySet propertySet = clone.propertySet;
        PropertySet copyPropertySet = this.propertySet;
        propertySet.visibility = copyPropertySet.visibility;
        propertySet.alpha = copyPropertySet.alpha;
        propertySet.progress = copyPropertySet.progress;
        propertySet.visibilityMode = copyPropertySet.visibilityMode;
        MotionSet motionSet = clone.motionSet;
        MotionSet copyMotionSet = this.motionSet;
        motionSet.rotation = copyMotionSet.rotation;
        motionSet.rotationX = copyMotionSet.rotationX;
        motionSet.rotationY = copyMotionSet.rotationY;
        motionSet.scaleX = copyMotionSet.scaleX;
        motionSet.scaleY = copyMotionSet.scaleY;
        motionSet.pivotX = copyMotionSet.pivotX;
        motionSet.pivotY = copyMotionSet.pivotY;
        motionSet.translationX = copyMotionSet.translationX;
        motionSet.translationY = copyMotionSet.translationY;
        motionSet.translationZ = copyMotionSet.translationZ;
        motionSet.applyElevation = copyMotionSet.applyElevation;
        motionSet.elevation = copyMotionSet.elevation;
        // viewId is copied too, so the clone refers to the same view as this set.
        clone.viewId = this.viewId;
        return clone;
    }
}
