package app.recorder.event;

/**
 * An edit made on the video edit screen, as handed to VideoEditFragment.onEditAction.
 */
public class EditAction {
}
