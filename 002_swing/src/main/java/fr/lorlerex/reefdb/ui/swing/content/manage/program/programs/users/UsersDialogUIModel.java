package fr.lorlerex.reefdb.ui.swing.content.manage.program.programs.users;

import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.programs.ProgramsTableRowModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of the users dialog: the program (its row) whose users are shown, and the users. When
 * the program can be edited they are chosen in the dialog, and Validate makes the model
 * modified.
 */
public class UsersDialogUIModel extends AbstractReefDbUIModel {

    public static final String PROPERTY_PROGRAM = "program";

    public static final String PROPERTY_USERS = "users";

    /**
     * The row rather than the bean, so the program's editability can be read.
     */
    private ProgramsTableRowModel program;

    /**
     * Starts empty and is never null once init has run.
     */
    private List<PersonDTO> users = new ArrayList<>();

    public ProgramsTableRowModel getProgram() {
        return program;
    }

    public void setProgram(ProgramsTableRowModel program) {
        ProgramsTableRowModel oldValue = this.program;
        this.program = program;
        firePropertyChange(PROPERTY_PROGRAM, oldValue, program);
    }

    public List<PersonDTO> getUsers() {
        return users;
    }

    /**
     * The list is kept as given, without a copy; the handler passes copies.
     */
    public void setUsers(List<PersonDTO> users) {
        List<PersonDTO> oldValue = this.users;
        this.users = users;
        firePropertyChange(PROPERTY_USERS, oldValue, users);
    }
}
