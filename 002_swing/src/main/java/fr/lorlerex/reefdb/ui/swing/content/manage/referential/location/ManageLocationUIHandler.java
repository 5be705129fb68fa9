/*
 * Drives the location screen's lifecycle. beforeInit seeds the context with a fresh model and an
 * icon before the UI reads them. afterInit links the local tab's model into this screen's model,
 * watches it for changes and validity, routes the menu's search results to both tables, and
 * registers validators. quitUI decides whether the screen may be left.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.location;

import fr.lorlerex.reefdb.ui.swing.action.QuitScreenAction;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

import jaxx.runtime.SwingUtil;
import jaxx.runtime.validator.swing.SwingValidator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.jaxx.application.swing.util.CloseableUI;

public class ManageLocationUIHandler extends AbstractReefDbUIHandler<ManageLocationUIModel, ManageLocationUI> implements CloseableUI {


  /** Logger. */
  private static final Log LOG = LogFactory.getLog(ManageLocationUIHandler.class);

  /* (non-Javadoc)
   * @see fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler#beforeInit(jaxx.runtime.swing.JAXXWidget)
   */
  @Override
  public void beforeInit(ManageLocationUI ui) {
    super.beforeInit(ui);

    // create model and register to JAXX context
    ui.setContextValue(new ManageLocationUIModel());
    ui.setContextValue(SwingUtil.createActionIcon("config"));
  }

  /* (non-Javadoc)
   * @see fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler#afterInit(jaxx.runtime.swing.JAXXWidget)
   */
  @Override
  public void afterInit(ManageLocationUI ui) {
    initUI(ui);

    // clear observations prelevements ids from context (if any)
    getContext().clearObservationPrelevementsIds();

    // listen local tab model
    getModel().setLocalUIModel(getUI().getManageLocationLocalUI().getModel());
    // Validity changes in the local tab trigger this screen's validator again, so its result
    // follows edits made in the local tab.
    listenModelModify(getModel().getLocalUIModel());
    getModel().getLocalUIModel().addPropertyChangeListener("valid", event -> getValidator().doValidate());

    // the menu's searches fill the national and local tables
    getModel().showResults(getUI().getManageLocationLocalUI().getLocationLocalMenuUI().getModel(), getUI().getManageLocationNationalUI().getModel());

    // register validators
    registerValidators(getValidator());

    // Called after registerValidators so that the validators are already in place.
    listenValidatorValid(getValidator(), getModel());

  }

  /**
   * <p>getValidator.</p>
   * 
   * @return a {@link jaxx.runtime.validator.swing.SwingValidator} object.
   */
  public SwingValidator<ManageLocationUIModel> getValidator() {
      return getUI().getValidator();
  }

  /** {@inheritDoc} */
  @Override
  public boolean quitUI() {
    try {
      // The screen closes only when the quit action prepares successfully; if prepareAction
      // returns false, or any exception is logged, the screen stays open.
      QuitScreenAction action = new QuitScreenAction<>(this, false, SaveAction.class);
      if (!action.prepareAction()) {
          return false;
      }
      return true;
    } catch (Exception e) {
      LOG.error(e.getLocalizedMessage(), e);
    }
    return false;
  }
}
