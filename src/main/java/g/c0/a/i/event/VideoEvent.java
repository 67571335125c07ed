package g.c0.a.i.event;

/**
 * Has no fields; only its type distinguishes one event from another.
 */
public class VideoEvent {
}
