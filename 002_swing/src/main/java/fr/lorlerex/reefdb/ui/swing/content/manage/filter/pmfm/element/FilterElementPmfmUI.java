/*
 * Builds the filter element panel for pmfms. After the FilterElementUI super constructor returns,
 * it creates its FilterElementPmfmUIHandler and runs $initialize once; that calls the handler's
 * beforeInit, registers the panel under the id filterElementUI, marks setup complete and then
 * calls afterInit.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.filter.pmfm.element;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.FilterElementUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Filter element UI for pmfms.
 */
public class FilterElementPmfmUI extends FilterElementUI<PmfmDTO> {

    private static final Log log = LogFactory.getLog(FilterElementPmfmUI.class);

    private static final long serialVersionUID = 1L;

    /**
     * Set by $completeSetup; once it is true, a further $initialize call returns at once.
     */
    private boolean allComponentsCreated;

    protected FilterElementPmfmUI filterElementUI = this;

    /**
     * Made by a field initializer, so the handler exists after the super constructor returns and
     * before $initialize runs.
     */
    protected final FilterElementPmfmUIHandler handler = createHandler();

    public FilterElementPmfmUI(ApplicationUI parentUI) {
        super(parentUI);
        $initialize();
    }

    @Override
    public FilterElementPmfmUIHandler getHandler() {
        return handler;
    }

    protected FilterElementPmfmUIHandler createHandler() {
        return new FilterElementPmfmUIHandler();
    }

    private void $completeSetup() {
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
    }

    private void $initialize() {
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        handler.beforeInit(this);
        $objectMap.put("filterElementUI", filterElementUI);
        setName("filterElementUI");
        $completeSetup();
        handler.afterInit(this);
    }
}
