package fr.lorlerex.reefdb.ui.swing.content.synchro.program;

import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Controller of the program selection, shown in a dialog: the programs offered are those given
 * (the ones the server lets the user use) that pass the status filter; those of the initial codes
 * are chosen first. The options of the data to send (only the changed data, their
 * dates) show for a synchronization of data files ({@code fileSynchro}: an export), the photo
 * option with {@code photoSynchro}.
 */
public class ProgramSelectUIHandler extends AbstractReefDbUIHandler<ProgramSelectUIModel, ProgramSelectUI> {

    /**
     * Set only by select(). It is reset before each showing.
     */
    private boolean selected;

    @Override
    public void beforeInit(ProgramSelectUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ProgramSelectUIModel());
    }

    @Override
    public void afterInit(ProgramSelectUI ui) {
        initUI(ui);
        // Boolean.TRUE.equals treats an unset (null) option as false, which hides its controls.
        ui.getEnablePhotoCheckBox().setVisible(Boolean.TRUE.equals(ui.getPhotoSynchro()));
        ui.getOnlyDirtyCheckBox().setVisible(Boolean.TRUE.equals(ui.getFileSynchro()));
        ui.getDatesPanel().setVisible(Boolean.TRUE.equals(ui.getFileSynchro()));
        ui.getSearchDateCombo().setData(getContext().getObservationService().getSearchDates());
    }

    /** Offers the given programs that pass the filters; those of the initial codes are chosen. */
    public void setPrograms(List<ProgramDTO> programs) {
        ProgramSelectUI ui = getUI();
        List<ProgramDTO> offered = programs.stream()
                .filter(program -> ui.getProgramStatusFilter() == null || ui.getProgramStatusFilter().accept(program.getStatus()))
                .collect(Collectors.toList());
        List<ProgramDTO> chosen = offered.stream()
                .filter(program -> ui.getInitialProgramCodes() != null && ui.getInitialProgramCodes().contains(program.getCode()))
                .collect(Collectors.toList());
        ui.getProgramDoubleList().setUniverse(offered);
        ui.getProgramDoubleList().setSelected(chosen);
        // The model gets the same list, so selecting without touching the list returns the
        // preselection.
        getModel().setSelectedPrograms(chosen);
    }

    /**
     * Shows the selection of the given programs in a modal dialog.
     *
     * @return true when the selection is validated (Select), false when it is cancelled
     */
    public boolean showInDialog(Component parent, String title, List<ProgramDTO> programs) {
        setPrograms(programs);
        // The dialog is owned by the parent itself if it is a window, otherwise by its window
        // ancestor. That ancestor is null, giving an unowned dialog, when the parent is not in a
        // window.
        Window owner = parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
        JDialog dialog = new JDialog(owner, title, Dialog.ModalityType.APPLICATION_MODAL);
        // Closing with the window's button disposes the dialog and returns false, as Cancel does.
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        dialog.add(getUI());
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        selected = false;
        // This blocks until the modal dialog is disposed by select, cancel or the close button.
        dialog.setVisible(true);
        return selected;
    }

    /** Validates the chosen programs. */
    public void select() {
        selected = true;
        close();
    }

    public void cancel() {
        close();
    }

    private void close() {
        Window window = SwingUtilities.getWindowAncestor(getUI());
        // The window is null when the panel is not in a window; there is then nothing to close.
        if (window != null) {
            window.dispose();
        }
    }
}
