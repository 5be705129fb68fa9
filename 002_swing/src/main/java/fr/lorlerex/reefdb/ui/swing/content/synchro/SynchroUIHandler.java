package fr.lorlerex.reefdb.ui.swing.content.synchro;

import fr.lorlerex.reefdb.dto.system.synchronization.SynchroChangesDTO;
import fr.lorlerex.reefdb.dto.system.synchronization.SynchroRowDTO;
import fr.lorlerex.reefdb.dto.system.synchronization.SynchroTableDTO;
import fr.lorlerex.reefdb.service.SynchroService;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

import java.awt.Frame;
import java.awt.Window;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.text.EditorKit;
import javax.swing.text.LabelView;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

import static org.nuiton.i18n.I18n.t;

/**
 * Controller of the import panel, shown in a dialog: it walks through its cards (the dates of
 * the data, the progress of the server's job, the confirmations of the start and of the apply,
 * the report) as the import actions go, and shows the job's progress.
 */
public class SynchroUIHandler extends AbstractReefDbUIHandler<SynchroUIContext, SynchroUI> {

    public static final String REPORT_CARD = "reportCard";

    public static final String DATE_CHOICE_CARD = "dateChoiceCard";

    public static final String VALID_START_CARD = "validStartCard";

    public static final String VALID_APPLY_CARD = "validApplyCard";

    public static final String PROGRESS_CARD = "progressCard";

    /** Time between two questions to the server about its job. */
    private static final long POLL_DELAY = 100;

    @Override
    public void beforeInit(SynchroUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new SynchroUIContext());
    }

    @Override
    public void afterInit(SynchroUI ui) {
        initUI(ui);
        SynchroUIContext model = getModel();
        // Matches the 0 to 100 range of the model's progress, so 100 fills the bar.
        ui.getProgressBar().setMaximum(100);
        // the actions change the job's state from their background thread
        model.addPropertyChangeListener(event -> {
            // The refresh goes through invokeLater so Swing components are touched only on the
            // event thread; each change queues one refresh, and each refresh reads the latest
            // model values.
            if (SynchroUIContext.PROPERTY_STATUS.equals(event.getPropertyName()) || SynchroUIContext.PROPERTY_PROGRESS.equals(event.getPropertyName())
                    || SynchroUIContext.PROPERTY_MESSAGE.equals(event.getPropertyName())) {
                SwingUtilities.invokeLater(this::showProgress);
            }
        });
        // Unlike the progress, this listener sets the text on the thread that sets the report.
        model.addPropertyChangeListener(SynchroUIContext.PROPERTY_REPORT, event -> ui.getReportTextPane().setText(model.getReport()));
        // The panel always opens on the choice of the dates.
        showCard(DATE_CHOICE_CARD);
    }

    /** Shows the panel in a modal dialog over the window, on the choice of the dates; returns when it is closed. */
    public void showInDialog(Frame owner, String title) {
        // Modal, so setVisible below blocks until the dialog is closed.
        JDialog dialog = new JDialog(owner, title, true);
        // Closing disposes the dialog; cancelSynchro does the same through the window ancestor.
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        dialog.add(getUI());
        dialog.setSize(600, 360);
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
    }

    /** Shows the card of the given name. */
    public void showCard(String card) {
        getUI().getSynchroPanelLayout().setSelected(card);
    }

    private void showProgress() {
        SynchroUIContext model = getModel();
        getUI().getProgressBar().setValue(model.getProgress());
        // A null status gives an empty text; otherwise the status value is appended to the key
        // prefix to pick the translated text.
        getUI().getStatusSideLabel().setText(model.getStatus() == null ? "" : t("reefdb.synchro.status." + model.getStatus()));
        getUI().getStatusLabel().setText(model.getMessage());
    }

    /** Starts a new step of the import: running, at no progress yet, doing what the message says. */
    public void startProgress(String message) {
        // Each setter fires an event that queues a refresh, so the bar restarts at 0 with the new
        // message.
        getModel().setStatus(SynchroService.STATUS_RUNNING);
        getModel().setProgress(0);
        getModel().setMessage(message);
        showCard(PROGRESS_CARD);
    }

    /**
     * Follows the model's server job until it ends (in the calling background thread): its
     * status, progress and message become the model's.
     */
    public void followJob() throws InterruptedException {
        SynchroUIContext model = getModel();
        SynchroService service = getContext().getSynchroService();
        while (true) {
            Properties state = service.getJob(model.getJobId());
            // A missing progress counts as 0; a value that is not an integer throws
            // NumberFormatException and ends the follow.
            model.setProgress(Integer.parseInt(state.getProperty("progress", "0")));
            model.setMessage(state.getProperty("message"));
            // Set last because the loop tests it; a missing status is not running, so the loop
            // ends, and since it is not failed either, the method returns normally.
            model.setStatus(state.getProperty("status"));
            if (!SynchroService.STATUS_RUNNING.equals(model.getStatus())) {
                break;
            }
            // An interrupt during the wait ends the follow with InterruptedException.
            Thread.sleep(POLL_DELAY);
        }
        if (SynchroService.STATUS_FAILED.equals(model.getStatus())) {
            // Only a failed status raises an error, carrying the job's message; any other end
            // status returns normally.
            throw new IllegalStateException(t("reefdb.synchro.error.failed", model.getMessage()));
        }
    }

    /** The number of rows of the change set of the given strategy (of all strategies for null). */
    public int count(String strategy) {
        // The changes must be set; strategy null counts the rows of every strategy.
        return SynchroService.getRows(getModel().getChanges(), strategy).size();
    }

    /** The report of the applied change set: the rows of each table by strategy. */
    public String getReport() {
        StringBuilder report = new StringBuilder(t("reefdb.synchro.report.done"));
        SynchroChangesDTO changes = getModel().getChanges();
        // The changes must be set before the report is built.
        for (SynchroTableDTO table : changes.getTables()) {
            // Slots: 0 insert, 1 update, 2 duplicate, 3 any other strategy. For example, rows
            // insert, insert, update and one other strategy give 2, 1, 0, 1.
            int[] counts = new int[4];
            for (SynchroRowDTO row : table.getRows()) {
                // A switch on a String throws NullPointerException for a row whose strategy is
                // null.
                switch (row.getStrategy()) {
                    case SynchroService.STRATEGY_INSERT:
                        counts[0]++;
                        break;
                    case SynchroService.STRATEGY_UPDATE:
                        counts[1]++;
                        break;
                    case SynchroService.STRATEGY_DUPLICATE:
                        counts[2]++;
                        break;
                    default:
                        counts[3]++;
                        break;
                }
            }
            // Keeps the text after the last dot, so "a.b.Survey" gives "Survey"; a name with no
            // dot is kept whole, since lastIndexOf returns -1.
            String type = table.getName().substring(table.getName().lastIndexOf('.') + 1);
            report.append('\n').append(t("reefdb.synchro.report.table", t("reefdb.synchro.table." + type), counts[0], counts[1], counts[2], counts[3]));
        }
        return report.toString();
    }

    /** Empties the dates of the data to import. */
    public void clearDataDates() {
        getModel().setImportDataStartDate(null);
        getModel().setImportDataEndDate(null);
    }

    /** Leaves the import: closes its dialog. */
    public void cancelSynchro() {
        // Null when the panel is not in a window, in which case nothing is closed.
        Window window = SwingUtilities.getWindowAncestor(getUI());
        if (window != null) {
            window.dispose();
        }
    }

    /** The day of a date picker's date (or null). */
    public static LocalDate toLocalDate(Date date) {
        // Uses the machine's default zone, so the same instant can fall on a different day on a
        // machine in another zone.
        return date == null ? null : date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** An editor kit whose text wraps at the pane's width, even in the middle of long words. */
    public EditorKit getNewWrapEditorKit() {
        // Each call returns a new kit.
        return new StyledEditorKit() {
            private static final long serialVersionUID = 1L;

            @Override
            public ViewFactory getViewFactory() {
                ViewFactory factory = super.getViewFactory();
                return element -> {
                    View view = factory.create(element);
                    if (view instanceof LabelView) {
                        return new LabelView(element) {
                            @Override
                            public float getMinimumSpan(int axis) {
                                // A zero minimum width lets a label view break anywhere, so a long
                                // word wraps at the pane's width instead of widening it; the
                                // vertical span is unchanged.
                                return axis == View.X_AXIS ? 0 : super.getMinimumSpan(axis);
                            }
                        };
                    }
                    return view;
                };
            }
        };
    }
}
