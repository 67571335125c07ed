/*
 * Empty generic subclass of m_2 that gives itself as the self type.
 */
package app.badge.vendor;

public final class b_2<TranscodeType> extends m_2<b_2<TranscodeType>, TranscodeType> {

}
