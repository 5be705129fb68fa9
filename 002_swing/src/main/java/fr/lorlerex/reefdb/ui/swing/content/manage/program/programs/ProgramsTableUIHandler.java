package fr.lorlerex.reefdb.ui.swing.content.manage.program.programs;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedBeanDoubleList;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.programs.users.UsersDialogUI;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbTableModel;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;

import static org.nuiton.i18n.I18n.t;

/**
 * Controller of the programs table: a program's code (given through Edit code while it is new),
 * name and status are required; its managers and recorder users are chosen in the users dialog,
 * its recorder departments in a double list.
 */
public class ProgramsTableUIHandler extends AbstractReefDbTableUIHandler<ProgramDTO, ProgramsTableRowModel, ProgramsTableUIModel, ProgramsTableUI> {

    @Override
    public void beforeInit(ProgramsTableUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ProgramsTableUIModel());
    }

    @Override
    public void afterInit(ProgramsTableUI ui) {
        initUI(ui);
        initTable(ui.getProgramsTable(), null);
        // The code column is filled only through Edit code, and only while the program is new.
        getTable().getColumnExt(0).setEditable(false);
        // The status given to new programs; it must be set before any new row is added.
        getModel().setLocalStatus(getContext().getReferentialService().getStatus(StatusFilter.LOCAL_ENABLE));
        registerValidators(ui.getValidator());
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return Arrays.asList(
                new ReefDbColumn(ProgramDTO.PROPERTY_CODE, "reefdb.property.program.code", String.class, true),
                new ReefDbColumn(ProgramDTO.PROPERTY_NAME, "reefdb.property.program.name", String.class, true),
                new ReefDbColumn(ProgramDTO.PROPERTY_DESCRIPTION, "reefdb.property.description", String.class, false),
                new ReefDbColumn(ProgramDTO.PROPERTY_STATUS, "reefdb.property.status", StatusDTO.class, true),
                new ReefDbColumn(ProgramDTO.PROPERTY_COMMENT, "reefdb.property.comment", String.class, false));
    }

    /** The status column offers the local statuses. */
    @Override
    protected List<?> getColumnValues(ReefDbColumn column) {
        if (ProgramDTO.PROPERTY_STATUS.equals(column.getProperty())) {
            // Only local statuses are offered for a program's status.
            return getContext().getReferentialService().getStatuses().stream().filter(StatusFilter.LOCAL::accept).collect(Collectors.toList());
        }
        return super.getColumnValues(column);
    }

    /** Asks the code of the selected program, while it is not stored yet. */
    public void editProgramCode() {
        ProgramsTableRowModel row = getModel().getSingleSelectedRow();
        // Without a single selection, or once the program is stored, nothing happens.
        if (row == null || !row.isNewCode()) {
            return;
        }
        // The current code is the default answer; a null answer means the dialog was cancelled.
        Object code = JOptionPane.showInputDialog(getTable(), t("reefdb.property.program.code"), t("reefdb.program.program.editProgramCode"),
                JOptionPane.QUESTION_MESSAGE, null, null, row.getBean().getCode());
        if (code != null) {
            // Written through the table model at column 0, which is not editable in the table
            // itself.
            getTable().getModel().setValueAt(code, getModel().getRows().indexOf(row), 0);
        }
    }

    /** Shows the managers of the selected program in the users dialog (where those of a local one are chosen). */
    public void showManagers() {
        showUsers(t("reefdb.program.program.managers"), ProgramDTO.PROPERTY_MANAGER_PERSONS);
    }

    /** Shows the recorder users of the selected program in the users dialog (where those of a local one are chosen). */
    public void showRecorderPersons() {
        showUsers(t("reefdb.program.program.recorderPersons"), ProgramDTO.PROPERTY_RECORDER_PERSONS);
    }

    /** Shows the recorder departments of the selected program in a double list (where those of a local one are chosen). */
    public void showRecorderDepartments() {
        ProgramsTableRowModel row = getModel().getSingleSelectedRow();
        if (row == null) {
            return;
        }
        stopEditing();
        ExtendedBeanDoubleList<DepartmentDTO> departments = new ExtendedBeanDoubleList<>();
        departments.setBeanType(DepartmentDTO.class);
        departments.setFilterable(true);
        departments.setUniverse(getContext().getReferentialService().getReferentials(DepartmentDTO.class, StatusFilter.ACTIVE));
        departments.setSelected(row.getBean().getRecorderDepartments());
        // A read-only program's departments are shown but can't be changed.
        departments.setEnabled(row.isEditable());
        int answer = JOptionPane.showConfirmDialog(getTable(), departments, t("reefdb.program.program.recorderDepartments"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        // Checked again so that OK on a read-only program writes nothing.
        if (answer == JOptionPane.OK_OPTION && row.isEditable()) {
            setProgramProperty(row, ProgramDTO.PROPERTY_RECORDER_DEPARTMENTS, departments.getSelected());
        }
    }

    @SuppressWarnings("unchecked")
    private void showUsers(String title, String property) {
        ProgramsTableRowModel row = getModel().getSingleSelectedRow();
        if (row == null) {
            return;
        }
        stopEditing();
        UsersDialogUI dialog = new UsersDialogUI(getUI());
        // The property names the list to show, so one dialog serves both the managers and the
        // recorder users.
        dialog.getHandler().init(row, title, (List<PersonDTO>) ReefDbTableModel.getProperty(row.getBean(), property));
        dialog.setLocationRelativeTo(getTable());
        // The model is read right after, which relies on the dialog blocking until it is disposed.
        dialog.setVisible(true);
        if (dialog.getModel().isModify()) {
            setProgramProperty(row, property, dialog.getModel().getUsers());
        }
    }

    /** Writes a value of the program of the row, which is then modified. */
    private void setProgramProperty(ProgramsTableRowModel row, String property, Object value) {
        // setProperty alone leaves the row as it was; the row is marked modified and validated
        // here.
        setProperty(row.getBean(), property, value);
        row.setModify(true);
        getModel().validate(row);
    }
}
