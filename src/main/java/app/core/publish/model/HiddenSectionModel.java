package app.core.publish.model;

/**
 * Marks a list model of a hidden section: spacing decorations give it no gap and leave it out of
 * the column count.
 */
public interface HiddenSectionModel {
}
