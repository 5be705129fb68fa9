package fr.lorlerex.reefdb.ui.swing.content.manage.referential;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.service.ReferentialService;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

import java.util.stream.Collectors;

/**
 * Model of a referential screen: the model of its local table, which makes it modified and
 * valid.
 *
 * @param <B> the referential type
 * @param <L> the local table's model type
 */
public abstract class AbstractReferentialUIModel<B extends ReefDbBean, L extends AbstractReferentialLocalUIModel<B>> extends AbstractReefDbUIModel {

    public static final String PROPERTY_LOCAL_UI_MODEL = "localUIModel";

    private L localUIModel;

    public L getLocalUIModel() {
        return localUIModel;
    }

    public void setLocalUIModel(L localUIModel) {
        L oldValue = this.localUIModel;
        this.localUIModel = localUIModel;
        // Fired so listeners can follow a change of the local table's model.
        firePropertyChange(PROPERTY_LOCAL_UI_MODEL, oldValue, localUIModel);
    }

    /**
     * Shows each search of the menu in the screen's tables: the national referentials in the
     * national table (if the screen has one), copies of the local ones (edited apart from the
     * stored ones until Save) in the local table. The screen has no change left.
     */
    public void showResults(AbstractReferentialMenuUIModel<B> menuModel, AbstractReferentialTableUIModel<B> nationalModel) {
        // Each new result list refills both tables. Each call adds another listener, so this is
        // meant to run once per screen.
        menuModel.addPropertyChangeListener(AbstractReferentialMenuUIModel.PROPERTY_RESULTS, event -> {
            if (nationalModel != null) {
                // Only referentials with a national status go to the national table. They are
                // shown as found, since that table is read-only.
                nationalModel.setBeans(menuModel.getResults().stream().filter(bean -> StatusFilter.NATIONAL.accept(ReferentialService.getStatus(bean)))
                        .collect(Collectors.toList()));
            }
            // The local table gets copies of the local referentials, so its edits stay apart from
            // the search results until Save.
            localUIModel.setBeans(menuModel.getResults().stream().filter(bean -> StatusFilter.LOCAL.accept(ReferentialService.getStatus(bean)))
                    .map(ReferentialService::copy).collect(Collectors.toList()));
            // A new search replaces the local rows, so any unsaved edits are dropped and the
            // screen is no longer modified.
            setModify(false);
        });
    }
}
