/*
 * Department element panel. The superclass constructor builds the double list, then this class's
 * field initialisers create the handler, and its own $initialize runs that handler's beforeInit
 * and afterInit around naming and setup.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.filter.department.element;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.FilterElementUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Filter element UI for departments.
 */
public class FilterElementDepartmentUI extends FilterElementUI<DepartmentDTO> {

    private static final Log log = LogFactory.getLog(FilterElementDepartmentUI.class);

    private static final long serialVersionUID = 1L;

    private boolean allComponentsCreated;

    protected FilterElementDepartmentUI filterElementUI = this;

    /**
     * Field initialisers run after the superclass constructor, so the handler already exists when
     * $initialize calls it.
     */
    protected final FilterElementDepartmentUIHandler handler = createHandler();

    public FilterElementDepartmentUI(ApplicationUI parentUI) {
        super(parentUI);
        $initialize();
    }

    @Override
    public FilterElementDepartmentUIHandler getHandler() {
        return handler;
    }

    protected FilterElementDepartmentUIHandler createHandler() {
        return new FilterElementDepartmentUIHandler();
    }

    private void $completeSetup() {
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
    }

    private void $initialize() {
        // This flag is separate from the superclass's private one, which is already true by now.
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // beforeInit stores the model in the context; until then getModel returns null.
        handler.beforeInit(this);
        $objectMap.put("filterElementUI", filterElementUI);
        setName("filterElementUI");
        $completeSetup();
        handler.afterInit(this);
    }
}
