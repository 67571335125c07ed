package report.contract;

/**
 * The reason-select screen: told when a reason has been chosen, so sending can go ahead.
 */
public interface ReportResultView extends ReportBaseView {
    void notifyReportSent();
}
