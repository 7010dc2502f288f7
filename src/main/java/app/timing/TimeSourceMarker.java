/*
 * Declares a marker annotation, itself flagged OptInRequired at level ERROR, that can be placed on
 * classes, members, parameters, local variables and other annotations.
 */
package app.timing;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import annotationmeta.DocumentedMeta;
import annotationmeta.RetentionKind;
import annotationmeta.RetentionMeta;
import annotationmeta.TargetKind;
import annotationmeta.TargetMeta;
import apimarkers.OptInRequired;
import apimarkers.SinceVersion;

/**
 * Class retention keeps the marker in compiled class files but hides it from runtime reflection;
 * the Meta annotations repeat these settings, with TargetMeta naming eleven target kinds against
 * seven Java element types.
 */
@Documented
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.CONSTRUCTOR, ElementType.LOCAL_VARIABLE, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.CLASS)
@RetentionMeta(RetentionKind.BINARY)
@DocumentedMeta
@TargetMeta(allowedTargets = {
        TargetKind.CLASS,
        TargetKind.ANNOTATION_CLASS,
        TargetKind.PROPERTY,
        TargetKind.FIELD,
        TargetKind.LOCAL_VARIABLE,
        TargetKind.VALUE_PARAMETER,
        TargetKind.CONSTRUCTOR,
        TargetKind.FUNCTION,
        TargetKind.PROPERTY_GETTER,
        TargetKind.PROPERTY_SETTER,
        TargetKind.TYPEALIAS
})
@OptInRequired(level = OptInRequired.Level.ERROR)
@SinceVersion(version = "1.3")
public @interface TimeSourceMarker {
}
