package fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.service.ReferentialService;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Base of the controllers of the referential search menus: the search keeps the stored
 * referentials of the menu's type that meet the common criteria and the menu's own
 * ({@link #accept}); Clear empties them.
 *
 * @param <B>  the referential type
 * @param <M>  the model type
 * @param <UI> the menu type
 */
public abstract class AbstractReferentialMenuUIHandler<B extends ReefDbBean, M extends AbstractReferentialMenuUIModel<B>, UI extends ReferentialMenuUI<M, ?>>
        extends AbstractReefDbUIHandler<M, UI> {

    private final Class<B> referentialType;

    protected AbstractReferentialMenuUIHandler(Class<B> referentialType) {
        this.referentialType = referentialType;
    }

    /** Whether the referential meets the menu's own criteria. */
    protected abstract boolean accept(B referential);

    /** Empties the menu's own criteria. */
    protected abstract void clearCriteria();

    @Override
    public void afterInit(UI ui) {
        initUI(ui);
    }

    /** The stored referentials of the menu's type, national and local. */
    protected List<B> getReferentials() {
        // StatusFilter.ALL returns national and local referentials alike; the local criterion
        // sorts them out in search.
        return getContext().getReferentialService().getReferentials(referentialType, StatusFilter.ALL);
    }

    /** Finds the referentials that meet the criteria: they become the model's results. */
    public void search() {
        M model = getModel();
        getModel().setResults(getReferentials().stream().filter(referential -> {
            // Whether a referential is local or national is decided from its status alone.
            boolean local = StatusFilter.isLocal(ReferentialService.getStatus(referential));
            // An empty common criterion is always met. Status is compared by code, and a saved
            // filter keeps only its elements, by id. The menu's own accept runs only when all of
            // these pass.
            return (model.getIsLocal() == null || model.getIsLocal().getValue() == local)
                    && (model.getStatus() == null || model.getStatus().getCode().equals(ReferentialService.getStatus(referential).getCode()))
                    && (model.getFilter() == null || model.getFilter().getElements().stream().anyMatch(element -> element.getId().equals(referential.getId())))
                    && accept(referential);
        }).collect(Collectors.toList()));
    }

    /** Empties the criteria (the results stay). */
    public void clear() {
        getModel().setIsLocal(null);
        getModel().setStatus(null);
        getModel().setFilter(null);
        // The subclass's own criteria are emptied after the common ones.
        clearCriteria();
    }

    /** Whether the text contains the searched one, whatever the case (a criterion without text is met). */
    protected static boolean contains(String text, String searched) {
        // Only the searched text is trimmed, and both sides are lowercased. Example: " Port "
        // matches "Le port nord". A null text never matches a non-blank search.
        return searched == null || searched.trim().isEmpty() || text != null && text.toLowerCase().contains(searched.trim().toLowerCase());
    }

    /** Whether the value is the searched one (a criterion without value is met). */
    protected static boolean matches(ReefDbBean value, ReefDbBean searched) {
        // Compared by id, so two distinct beans of the same referential match. A null value fails
        // any criterion that is set.
        return searched == null || value != null && searched.getId().equals(value.getId());
    }
}
