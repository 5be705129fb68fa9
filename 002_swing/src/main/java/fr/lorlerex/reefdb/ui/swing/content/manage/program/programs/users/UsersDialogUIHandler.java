package fr.lorlerex.reefdb.ui.swing.content.manage.program.programs.users;

import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.programs.ProgramsTableRowModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Controller of the users dialog: an editable program's users are chosen in the element panel
 * (users searched with its menu), Validate keeps them, Close (or closing the dialog) drops
 * them; a read-only program's are listed.
 */
public class UsersDialogUIHandler extends AbstractReefDbUIHandler<UsersDialogUIModel, UsersDialogUI> {

    @Override
    public void beforeInit(UsersDialogUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new UsersDialogUIModel());
    }

    @Override
    public void afterInit(UsersDialogUI ui) {
        initUI(ui);
        ui.getUsersList().setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                // Each user is shown by its text, as in the combos.
                return super.getListCellRendererComponent(list, ExtendedComboBox.toText(value), index, isSelected, cellHasFocus);
            }
        });
        ui.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                // Closing the window counts as Close: nothing is kept.
                cancel();
            }
        });
    }

    /** Shows the given users of the program, in the element panel when they can be changed. */
    public void init(ProgramsTableRowModel program, String title, List<PersonDTO> users) {
        getUI().setTitle(title);
        // Copied, so choices in the dialog don't touch the program's list before Validate; null
        // becomes an empty list.
        getModel().setUsers(users == null ? new ArrayList<>() : new ArrayList<>(users));
        getModel().setProgram(program);
        // The element panel gets its own copy of the users.
        getUI().getFilterElementUserUI().getHandler().setElements(new ArrayList<>(getModel().getUsers()));
        getUI().getUsersList().setListData(getModel().getUsers().toArray(new PersonDTO[0]));
        // Editable programs get the double list, the others the read-only list.
        getUI().getListPanelLayout().setSelected(program.isEditable() ? "doubleList" : "list");
        getUI().pack();
    }

    public void cancel() {
        getModel().setModify(false);
        getUI().dispose();
    }

    public void valid() {
        // Taken from the element panel's choice; modify tells the caller to write them to the
        // program.
        getModel().setUsers(new ArrayList<>(getUI().getFilterElementUserUI().getModel().getElements()));
        getModel().setModify(true);
        getUI().dispose();
    }
}
