/*
 * Builds a Swing panel for choosing programs to synchronize: a filterable two-list picker, photo
 * and dirty-only checkboxes, a date row and cancel/select buttons, all tied to a
 * ProgramSelectUIModel read from the JAXX context. Every constructor ends in $initialize. It calls
 * handler.beforeInit, creates each component and records it in $objectMap by id, and registers six
 * model-to-widget bindings. $completeSetup then lays the components out, applies the bindings and
 * attaches the model, and handler.afterInit runs last. Widget events go to ProgramSelectUIHandler
 * methods, and model property changes come back into the widgets through the bindings. The model
 * must be in the context by the time createModel runs; if it is missing, every binding skips its
 * work.
 */
package fr.lorlerex.reefdb.ui.swing.content.synchro.program;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedBeanDoubleList;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.quadrige3.ui.swing.component.date.JDatePicker;
import fr.lorlerex.reefdb.dto.SearchDateDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Program selection
 *
 */
public class ProgramSelectUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<ProgramSelectUIModel, ProgramSelectUIHandler>, JAXXObject {

  /* JAXXBinding*/
  public static final String BINDING_ENABLE_PHOTO_CHECK_BOX_SELECTED = "enablePhotoCheckBox.selected";
  /* JAXXBinding*/
  public static final String BINDING_END_DATE_EDITOR_DATE = "endDateEditor.date";
  /* JAXXBinding*/
  public static final String BINDING_ONLY_DIRTY_CHECK_BOX_SELECTED = "onlyDirtyCheckBox.selected";
  /* JAXXBinding*/
  public static final String BINDING_SEARCH_DATE_COMBO_SELECTED_ITEM = "searchDateCombo.selectedItem";
  /* JAXXBinding*/
  public static final String BINDING_SELECT_BOUTON_ENABLED = "selectBouton.enabled";
  /* JAXXBinding*/
  public static final String BINDING_START_DATE_EDITOR_DATE = "startDateEditor.date";
  /**
   * Compressed object descriptor handed to JAXXUtil by $getJAXXObjectDescriptor, which decodes it
   * again on every call.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVXS28bVRS+dpPUdlzakAcFWkj6gFSNJq0QUlEptH61jpw2igOqyIJez9zYtx3PTO/caW2iIn4CPwH2bJDYsUIsWLNgg/gLCLEoS+CceY8zjqdERIob33POd96PfvM7mbYFWXlIBwNFOIbkfaZs3Lp//17nIVNljdmq4JY0BfF+cnmS3yWzWvhuS3J+t4Xi6774etXsW6bBjJj09RYp2XKoM7vHmJTkbFJCte31dki+PrAcEaCGRqWhfvXnH/kvtS++zhMysMC618CV5UlSkSdTLZLnmiQvg6YndF2nRhfMENzogr0n8K2qU9u+S/vsMfmcHG+RGYsKAJPkXHaXXQxXfmBJctISZlfQfpvpEN+PmpJU9oTC9wTrM6EIxva0juJwxX4KZiiqaUhAVeyhofaEqfjCylYSxLJcBTOSTPdNjemS3D466CYiRcgzHWE+YkKSy4dAb8P3WucOyFVc7kh8PvBbUunYDa5LxHrrIJbNxBOuMiXOGMGUHaA3tUB+DpOkYOKUJjjVTWjkBpec6r5bVXAHinXBlXAk16E2dPSUm0YkNLvHddb2ApOAr5imzmiMs2z1TGn6rPh2NqIVLmxsUYPpV6C2EGLgh8d7RaZiyHv8wg7t6AxYTycq15Nwaci5HAosAiDX8d33rEU7mPKkJvcRJc6Hggu2m1mmxeWQtprkm/NTVTMdUNLiNtR7NZaoxw7VBO+yd+Il5de/0oEgKfUBFJjGtAp8iVCSWsqmhaG3w5BcTLpZvrDRZtBuFHoJgrOU8C6kILMSpZwZblwwM9UeUx9VzAEELCEavCcl50xDH9a4kMM4/d0kU0mjkkUGn0tSi0hNxvRaSDxpMyrUXg1YYFZ0oLZu/KeIusK+dXF0SYVE8LrGISqSXMuKjkYrGyi6xVXo2CRwgRraOJdOgEGRSny8NSLsd8HVMFhR1ZdVaqhMr5iOhGlE5hMpqjgSXpGzEQl4xesJ4NuGTxfk9UTfwC5Rol0SDfvcLpkWjo4z4PTuwfWzDSRv8ZweWTwI6FL/Xpr/5fvfvmvEt81iKmtsWcIWgHayYFhxVH3SWzU4f9Y3qXV9lxQ9x9xNeibFsLZPBuNA31w0vu5QuwcQ08d//eHHpQc/HyP5BinpJtUaFPmbpCh7AqJg6trA+vCma1H5aQE+T8HvFJTznjtFsWMkfBcO/HMC+J/WmGq63QX7ZI/qNrwX8X2b2bi8fdYpLEyYX/vuynk2gNCdSQldaH+n+NPz+fa3N4Pw5cCdV8eyRyGc/oTMcEPnBnPXtb+JU9fzrGUzRzOjjZu2gwls4VOj/eTP7m338+MD0cpJ8tKnXqLuGQ1TdSBZM/sYB/AbRR64DuFfHcSfjXXUBGhIRJlfvWZsGqxvGlyF48jfhNCk8KJ4apV+SC9Rd2k1cY+TwhOqc2xizAsbQHoW0sQhT95shHNndX/FTZnSZbKdXAn26iWF2/W+JYerl1JcG+lDa4Jvxyb55k2Bcb7NeORxnnnUVCPj02WSkXkYPz1T8M9AJdVv6bxr9N0b75X9Ns6jKiwpCZVuK9X63Z369rPQnuXgZBk5pMIFnWZb+vr+/4x8c4yRwTGQZmPqpTDJxOKLTZQlfPfKb8u0HKselKcvV/DH5hC6dcQcO3Uezfd4tweB6UnvOtxx3feJL8HduOnokrf9dgjMGJli0LoSLr0dbnnib09KseK5nBbFg3fUpBBO4ZltCg1P27X9ivuXN82HiioYLltsTY+wevXK2pU1/Lj0bFx1LI5WR6ve2IlqY2XUOzycFG9QwNnrnpWFIPhYa97cgAkR3Vlj5kTaKfYi7l/O5v5RvL844j0bWFCgioZX4D04B1MisBhGoBZwjfH/4EE5yfvcC3kf5T5Ne+xSzaB2ZLwGjefehmno0aWbYWyVg+g1JetHNeTunuAkXsUcxhq+FF3LafpHj+ksLnorcimmPTiZxyRw9KbOHsf50TjCEZ2mITyus9u/ENlf967vMdYnj/MspafTIaxLmJTvgyq63OGGBr3zwQHwHH6WJiLi83P8+CsdYSWDTQWczTtDix2Cs3ZkS97LhPDPIQg3MviSNqEOgawe2a3bGYwq0cCU+4cgNbPYkls8BKGVpcK56v3H7khWvDHBin8BJPNrOPAUAAA=";
  /** To use log UI */
  private static final Log log = LogFactory.getLog(ProgramSelectUI.class);
  private static final long serialVersionUID = 1L;
  /**
   * Ids of bindings being processed right now; processDataBinding checks this list so a binding
   * whose widget update makes the model fire the same property again is not re-entered.
   */
  protected List<Object> $activeBindings = new ArrayList<>();

  protected Map<String, Object> $bindingSources = new HashMap<>();

  /**
   * Bindings keyed by id; a TreeMap, so keySet and getDataBindings give the ids in sorted order,
   * which is the order $completeSetup applies them in.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();

  /**
   * Registry from id to component or value, filled by $initialize and each create method and read
   * by getObjectById; ids are the strings passed to put, e.g. "programDoubleList".
   */
  protected Map<String, Object> $objectMap = new HashMap<>();

  protected Map<?, ?> $previousValues = new HashMap<>();

  /**
   * Stays false until $completeSetup starts; while false, the addChildren methods and every
   * binding operation do nothing.
   */
  private boolean allComponentsCreated;

  /**
   * Backing store for all getContextValue, setContextValue and removeContextValue calls on this
   * panel; createModel reads the model from it.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected javax.swing.JLabel andLabel;

  protected javax.swing.JLabel availableProgramLabel;

  protected ReefDbHelpBroker broker;

  protected javax.swing.JButton cancelBouton;

  protected javax.swing.JLabel dateLabel;

  protected javax.swing.JPanel datesPanel;

  protected javax.swing.JCheckBox enablePhotoCheckBox;

  protected JDatePicker endDateEditor;

  /**
   * Boxed from the constructor's boolean; null when one of the other constructors is used.
   */
  protected java.lang.Boolean fileSynchro;

  /**
   * Created while fields are initialized, before any constructor body runs, so it already exists
   * when $initialize calls beforeInit.
   */
  protected final ProgramSelectUIHandler handler = createHandler();

  /**
   * Only the six-argument constructor sets this; its raw Collection argument is stored without
   * element checks.
   */
  protected java.util.Collection<String> initialProgramCodes;

  protected ProgramSelectUIModel model;

  protected javax.swing.JCheckBox onlyDirtyCheckBox;

  protected Table optionsPanel;

  protected java.lang.Boolean photoSynchro;

  protected ExtendedBeanDoubleList<ProgramDTO> programDoubleList;

  /**
   * Self reference that $initialize publishes in $objectMap as "programSelectUI".
   */
  protected ProgramSelectUI programSelectUI = this;

  /**
   * Stored from the constructor and exposed only through its getter here.
   */
  protected StatusFilter programStatusFilter;

  protected ExtendedComboBox<SearchDateDTO> searchDateCombo;

  protected javax.swing.JButton selectBouton;

  protected javax.swing.JLabel selectedProgramLabel;

  protected JDatePicker startDateEditor;

  protected java.lang.Integer userIdFilter;

  private javax.swing.JPanel $JPanel0;

  private javax.swing.JPanel $JPanel1;

  private javax.swing.JSeparator $JSeparator0;

  private Table $Table0;

  /**
   * Sets the parent UI and stores the filters, initial codes and flags before $initialize, so the
   * create methods that publish these fields to $objectMap see the passed values.
   */
  public ProgramSelectUI(ApplicationUI parentUI, Integer userIdFilter, StatusFilter programStatusFilter, Collection initialProgramCodes, boolean fileSynchro, boolean photoSynchro) {
    // Parent ui
    ApplicationUIUtil.setParentUI(this, parentUI);
    // Arguments
    this.userIdFilter = userIdFilter;
    this.programStatusFilter = programStatusFilter;
    this.initialProgramCodes = initialProgramCodes;
    // The boolean arguments are autoboxed into the Boolean fields.
    this.fileSynchro = fileSynchro;
    this.photoSynchro = photoSynchro;

    $initialize();
  }

  /** {@inheritDoc} */
  public ProgramSelectUI(LayoutManager layout, boolean isDoubleBuffered) {
    // Leaves the filters, initial codes and synchro flags null, because only the six-argument
    // constructor sets them.
    super(layout, isDoubleBuffered);
    $initialize();
  }

  /** {@inheritDoc} */
  public ProgramSelectUI(JAXXContext context, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    // The context is installed before $initialize, so whatever it carries is already present when
    // createModel looks up the model.
    JAXXUtil.initContext(this, context);
    $initialize();
  }

  public ProgramSelectUI() {
    super();
    $initialize();
  }

  /** {@inheritDoc} */
  public ProgramSelectUI(JAXXContext context) {
    super();
    JAXXUtil.initContext(this, context);
    $initialize();
  }

  /** {@inheritDoc} */
  public ProgramSelectUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    $initialize();
  }

  /** {@inheritDoc} */
  public ProgramSelectUI(JAXXContext context, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, context);
    $initialize();
  }

  /** {@inheritDoc} */
  public ProgramSelectUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  /** {@inheritDoc} */
  public ProgramSelectUI(JAXXContext context, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, context);
    $initialize();
  }

  //------------------------------------------------------------------------//
  //-- Methods                                                            --//
  //------------------------------------------------------------------------//
  /**
   * <p>getJAXXObjectDescriptor.</p>
   *
   * @return a {@link JAXXObjectDescriptor} object.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // Decodes the compressed descriptor string each time it is called, with no caching.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /** {@inheritDoc} */
  public void applyDataBinding(String binding) {
    // A known id first gets its listener attached, then is processed to push the model's current
    // value into the widget. Before setup completes, both steps are skipped because
    // processDataBinding applies the same allComponentsCreated check.
    if (allComponentsCreated && $bindings.containsKey(binding)) {
      getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);
  }

  /** {@inheritDoc} */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    // Widens Component's protected firePropertyChange to public and only delegates to it.
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * <p>Getter for the field <code>$objectMap</code>.</p>
   *
   * @return a {@link Map} object.
   */
  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  /** {@inheritDoc} */
  public JAXXBinding getDataBinding(String id) {
    return $bindings.get(id);
  }

  /** {@inheritDoc} */
  public JAXXBinding[] getDataBindings() {
    // The array is sized to the map, so toArray fills it in place in sorted id order.
    JAXXBinding[] result = new JAXXBinding[$bindings.size()];
    return $bindings.values().toArray(result);
  }

  /**
   * <p>getObjectById.</p>
   *
   * @param id a {@link String} object.
   * @return a {@link Object} object.
   */
  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /** {@inheritDoc} */
  public void processDataBinding(String id, boolean force) {
    // Unless forced, an id already in $activeBindings returns at once; this breaks loops such as a
    // checkbox update that fires an item event, which the handler may turn into a model change
    // that calls this binding again.
    if (!force && $activeBindings.contains(id)) return;
    // A forced call on an active id adds a second entry; each remove in finally drops just one
    // occurrence, so nested and outer calls stay balanced.
    $activeBindings.add(id);
    try {
      if (allComponentsCreated && $bindings.containsKey(id)) {
        getDataBinding(id).processDataBinding();
      }
    } finally {
      // Done in finally so an exception thrown by a binding does not leave its id blocked for
      // every later update.
      $activeBindings.remove(id);
    }
  }

  /** {@inheritDoc} */
  public void processDataBinding(String id) {
    processDataBinding(id, false);
  }

  /** {@inheritDoc} */
  public void registerDataBinding(JAXXBinding binding) {
    // A binding with an id already present replaces the earlier one.
    $bindings.put(binding.getId(), binding);
  }

  /** {@inheritDoc} */
  public void removeDataBinding(String id) {
    // Only detaches the binding's listener; the entry stays in $bindings, so applyDataBinding can
    // attach it again later.
    if (allComponentsCreated && $bindings.containsKey(id)) {
      getDataBinding(id).removeDataBinding();
    }
  }

  public <T> T getContextValue(Class<T> type) {
    // Looks up the unnamed entry for the type by passing a null name.
    return delegateContext.getContextValue(type, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> T getContextValue(Class<T> type, String name) {
    return delegateContext.getContextValue(type, name);
  }

  /**
   * <p>Getter for the field <code>delegateContext</code>.</p>
   *
   * @return a {@link jaxx.runtime.JAXXContext} object.
   */
  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(Class<O> klazz) {
    // Searches up from this panel for the first ancestor of the requested container type.
    return SwingUtil.getParentContainer(this, klazz);
  }

  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(Object o, Class<O> klazz) {
    return SwingUtil.getParentContainer(o, klazz);
  }

  public <T> void removeContextValue(Class<T> type) {
    delegateContext.removeContextValue(type, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void removeContextValue(Class<T> type, String name) {
    delegateContext.removeContextValue(type, name);
  }

  public <T> void setContextValue(T value) {
    delegateContext.setContextValue(value, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T value, String name) {
    delegateContext.setContextValue(value, name);
  }

  /**
   * <p>doActionPerformed__on__cancelBouton.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__cancelBouton(java.awt.event.ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // Cancelling is handled entirely by the handler; the event itself is only logged.
    handler.cancel();
  }

  /**
   * <p>doActionPerformed__on__endDateEditor.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__endDateEditor(java.awt.event.ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // The string "endDate" must match the model property that the end-date binding listens to.
    handler.setDate(event, "endDate");
  }

  /**
   * <p>doActionPerformed__on__selectBouton.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__selectBouton(java.awt.event.ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.select();
  }

  /**
   * <p>doActionPerformed__on__startDateEditor.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__startDateEditor(java.awt.event.ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // "startDate" pairs with the start-date binding's property name in the same way.
    handler.setDate(event, "startDate");
  }

  /**
   * <p>doItemStateChanged__on__enablePhotoCheckBox.</p>
   *
   * @param event a {@link java.awt.event.ItemEvent} object.
   */
  public void doItemStateChanged__on__enablePhotoCheckBox(java.awt.event.ItemEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // "enablePhoto" is also the property the checkbox binding listens to, so a value written
    // through the handler comes back through that binding, where the reentrancy guard stops the
    // echo.
    handler.setBoolean(event, "enablePhoto");
  }

  /**
   * <p>doItemStateChanged__on__onlyDirtyCheckBox.</p>
   *
   * @param event a {@link java.awt.event.ItemEvent} object.
   */
  public void doItemStateChanged__on__onlyDirtyCheckBox(java.awt.event.ItemEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // "dirtyOnly" pairs with the dirty-only binding's property name.
    handler.setBoolean(event, "dirtyOnly");
  }

  /**
   * <p>Getter for the field <code>andLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public javax.swing.JLabel getAndLabel() {
    return andLabel;
  }

  /**
   * <p>Getter for the field <code>availableProgramLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public javax.swing.JLabel getAvailableProgramLabel() {
    return availableProgramLabel;
  }

  /** {@inheritDoc} */
  @Override
  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  /**
   * <p>Getter for the field <code>cancelBouton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public javax.swing.JButton getCancelBouton() {
    return cancelBouton;
  }

  /**
   * <p>Getter for the field <code>dateLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public javax.swing.JLabel getDateLabel() {
    return dateLabel;
  }

  /**
   * <p>Getter for the field <code>datesPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public javax.swing.JPanel getDatesPanel() {
    return datesPanel;
  }

  /**
   * <p>Getter for the field <code>enablePhotoCheckBox</code>.</p>
   *
   * @return a {@link javax.swing.JCheckBox} object.
   */
  public javax.swing.JCheckBox getEnablePhotoCheckBox() {
    return enablePhotoCheckBox;
  }

  /**
   * <p>Getter for the field <code>endDateEditor</code>.</p>
   *
   * @return a {@link JDatePicker} object.
   */
  public JDatePicker getEndDateEditor() {
    return endDateEditor;
  }

  /**
   * <p>Getter for the field <code>fileSynchro</code>.</p>
   *
   * @return a {@link java.lang.Boolean} object.
   */
  public java.lang.Boolean getFileSynchro() {
    return fileSynchro;
  }

  /** {@inheritDoc} */
  @Override
  public ProgramSelectUIHandler getHandler() {
    return handler;
  }

  /**
   * <p>Getter for the field <code>initialProgramCodes</code>.</p>
   *
   * @return a {@link java.util.Collection} object.
   */
  public java.util.Collection<String> getInitialProgramCodes() {
    return initialProgramCodes;
  }

  /** {@inheritDoc} */
  @Override
  public ProgramSelectUIModel getModel() {
    return model;
  }

  /**
   * <p>Getter for the field <code>onlyDirtyCheckBox</code>.</p>
   *
   * @return a {@link javax.swing.JCheckBox} object.
   */
  public javax.swing.JCheckBox getOnlyDirtyCheckBox() {
    return onlyDirtyCheckBox;
  }

  /**
   * <p>Getter for the field <code>optionsPanel</code>.</p>
   *
   * @return a {@link Table} object.
   */
  public Table getOptionsPanel() {
    return optionsPanel;
  }

  /**
   * <p>Getter for the field <code>photoSynchro</code>.</p>
   *
   * @return a {@link java.lang.Boolean} object.
   */
  public java.lang.Boolean getPhotoSynchro() {
    return photoSynchro;
  }

  /**
   * <p>Getter for the field <code>programDoubleList</code>.</p>
   *
   * @return a {@link ExtendedBeanDoubleList} object.
   */
  public ExtendedBeanDoubleList<ProgramDTO> getProgramDoubleList() {
    return programDoubleList;
  }

  /**
   * <p>Getter for the field <code>programStatusFilter</code>.</p>
   *
   * @return a {@link StatusFilter} object.
   */
  public StatusFilter getProgramStatusFilter() {
    return programStatusFilter;
  }

  /**
   * <p>Getter for the field <code>searchDateCombo</code>.</p>
   *
   * @return a {@link ExtendedComboBox} object.
   */
  public ExtendedComboBox<SearchDateDTO> getSearchDateCombo() {
    return searchDateCombo;
  }

  /**
   * <p>Getter for the field <code>selectBouton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public javax.swing.JButton getSelectBouton() {
    return selectBouton;
  }

  /**
   * <p>Getter for the field <code>selectedProgramLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public javax.swing.JLabel getSelectedProgramLabel() {
    return selectedProgramLabel;
  }

  /**
   * <p>Getter for the field <code>startDateEditor</code>.</p>
   *
   * @return a {@link JDatePicker} object.
   */
  public JDatePicker getStartDateEditor() {
    return startDateEditor;
  }

  /**
   * <p>Getter for the field <code>userIdFilter</code>.</p>
   *
   * @return a {@link java.lang.Integer} object.
   */
  public java.lang.Integer getUserIdFilter() {
    return userIdFilter;
  }

  /** {@inheritDoc} */
  @Override
  public void registerHelpId(ReefDbHelpBroker broker, Component comp, String helpId) {
    // Installs help on the component using the broker passed in, not the broker field.
    broker.installUI(comp, helpId);
  }

  /**
   * <p>showHelp.</p>
   *
   * @param helpId a {@link String} object.
   */
  public void showHelp(String helpId) {
    // Uses the broker built by createBroker, so it needs $initialize to have run.
    getBroker().showHelp(this, helpId);
  }

  /**
   * <p>Getter for the field <code>$JPanel0</code>.</p>
   *
   * @return a {@link JPanel} object.
   */
  protected javax.swing.JPanel get$JPanel0() {
    return $JPanel0;
  }

  /**
   * <p>Getter for the field <code>$JPanel1</code>.</p>
   *
   * @return a {@link JPanel} object.
   */
  protected javax.swing.JPanel get$JPanel1() {
    return $JPanel1;
  }

  /**
   * <p>Getter for the field <code>$JSeparator0</code>.</p>
   *
   * @return a {@link javax.swing.JSeparator} object.
   */
  protected javax.swing.JSeparator get$JSeparator0() {
    return $JSeparator0;
  }

  /**
   * <p>Getter for the field <code>$Table0</code>.</p>
   *
   * @return a {@link Table} object.
   */
  protected Table get$Table0() {
    return $Table0;
  }

  /**
   * BoxLayout places the children left to right in add order: date label, date combo, start
   * picker, "and" label, end picker, so the order of these calls sets the visual order.
   */
  protected void addChildrenToDatesPanel() {
    // Returns before any component exists, so nothing null is added; $completeSetup sets the flag
    // before calling this.
    if (!allComponentsCreated) {
      return;
    }
    datesPanel.add(dateLabel, BorderLayout.PAGE_START);
    datesPanel.add(searchDateCombo, BorderLayout.LINE_START);
    datesPanel.add(startDateEditor);
    datesPanel.add(andLabel);
    datesPanel.add(endDateEditor, BorderLayout.LINE_END);
  }

  protected void addChildrenToOptionsPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // Stacks four rows in one column, each with 3-pixel insets: separator at gridy 0, photo
    // checkbox at 1, dirty-only checkbox at 2 and the dates row at 3; only the separator has
    // horizontal weight 1.0.
    optionsPanel.add($JSeparator0, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    optionsPanel.add(enablePhotoCheckBox, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    optionsPanel.add(onlyDirtyCheckBox, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    optionsPanel.add(datesPanel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
  }

  protected void addChildrenToProgramSelectUI() {
    if (!allComponentsCreated) {
      return;
    }
    // The panel's BorderLayout is set in $initialize before this runs; add with no constraint puts
    // $JPanel0 in CENTER, and the button bar goes to PAGE_END.
    add($JPanel0);
    add($JPanel1, BorderLayout.PAGE_END);
  }

  protected void createAndLabel() {
    andLabel = new javax.swing.JLabel();
    $objectMap.put("andLabel", andLabel);
    andLabel.setName("andLabel");
    // Label text comes from the I18n bundle key, so it changes with the locale.
    andLabel.setText(I18n.t("reefdb.property.and"));
  }

  protected void createAvailableProgramLabel() {
    availableProgramLabel = new javax.swing.JLabel();
    $objectMap.put("availableProgramLabel", availableProgramLabel);
    availableProgramLabel.setName("availableProgramLabel");
    availableProgramLabel.setText(I18n.t("reefdb.synchro.program.available"));
  }

  protected void createBroker() {
    // The broker is built around a single fixed help key, and $initialize creates it before any
    // component that might need help.
    broker = new ReefDbHelpBroker("reefdb.home.help");
    $objectMap.put("broker", broker);
  }

  protected void createCancelBouton() {
    cancelBouton = new javax.swing.JButton();
    $objectMap.put("cancelBouton", cancelBouton);
    cancelBouton.setName("cancelBouton");
    cancelBouton.setText(I18n.t("reefdb.common.cancel"));
    // JAXXUtil builds an ActionListener that calls the method named in the string on this panel,
    // so the name must stay in step with doActionPerformed__on__cancelBouton.
    cancelBouton.addActionListener((java.awt.event.ActionListener) JAXXUtil.getEventListener(java.awt.event.ActionListener.class, "actionPerformed", this, "doActionPerformed__on__cancelBouton"));
  }

  protected void createDateLabel() {
    dateLabel = new javax.swing.JLabel();
    $objectMap.put("dateLabel", dateLabel);
    dateLabel.setName("dateLabel");
    dateLabel.setText(I18n.t("reefdb.property.date"));
  }

  protected void createDatesPanel() {
    datesPanel = new javax.swing.JPanel();
    $objectMap.put("datesPanel", datesPanel);
    datesPanel.setName("datesPanel");
    // LINE_AXIS lays children out along a line in the panel's component orientation, left to right
    // by default.
    datesPanel.setLayout(new BoxLayout(datesPanel, BoxLayout.LINE_AXIS));
  }

  protected void createEnablePhotoCheckBox() {
    enablePhotoCheckBox = new javax.swing.JCheckBox();
    $objectMap.put("enablePhotoCheckBox", enablePhotoCheckBox);
    enablePhotoCheckBox.setName("enablePhotoCheckBox");
    enablePhotoCheckBox.setText(I18n.t("reefdb.synchro.photo.enable.label"));
    // Each check or uncheck fires itemStateChanged, which reaches
    // doItemStateChanged__on__enablePhotoCheckBox through a listener looked up by name.
    enablePhotoCheckBox.addItemListener((java.awt.event.ItemListener) JAXXUtil.getEventListener(java.awt.event.ItemListener.class, "itemStateChanged", this, "doItemStateChanged__on__enablePhotoCheckBox"));
  }

  protected void createEndDateEditor() {
    endDateEditor = new JDatePicker();
    $objectMap.put("endDateEditor", endDateEditor);
    endDateEditor.setName("endDateEditor");
    // Picking a date fires actionPerformed, which is forwarded to the handler with the "endDate"
    // property name.
    endDateEditor.addActionListener((java.awt.event.ActionListener) JAXXUtil.getEventListener(java.awt.event.ActionListener.class, "actionPerformed", this, "doActionPerformed__on__endDateEditor"));
    endDateEditor.putClientProperty("selectOnFocus", true);
  }

  /**
   * Keeps the value the constructor stored and publishes it in $objectMap as "fileSynchro", which
   * holds null under the constructors that do not take the flag.
   */
  protected void createFileSynchro() {
    fileSynchro = fileSynchro;
    $objectMap.put("fileSynchro", fileSynchro);
  }

  protected ProgramSelectUIHandler createHandler() {
    // Runs from the handler field's initializer during construction; a subclass can override it to
    // supply another handler.
    return new ProgramSelectUIHandler();
  }

  protected void createInitialProgramCodes() {
    initialProgramCodes = initialProgramCodes;
    $objectMap.put("initialProgramCodes", initialProgramCodes);
  }

  protected void createModel() {
    // The model is taken only from the context and is never created here; when it is absent, model
    // stays null, the bindings skip their updates and the list and combo receive a null bean.
    model = getContextValue(ProgramSelectUIModel.class);
    $objectMap.put("model", model);
  }

  protected void createOnlyDirtyCheckBox() {
    onlyDirtyCheckBox = new javax.swing.JCheckBox();
    $objectMap.put("onlyDirtyCheckBox", onlyDirtyCheckBox);
    onlyDirtyCheckBox.setName("onlyDirtyCheckBox");
    onlyDirtyCheckBox.setText(I18n.t("reefdb.synchro.export.dirtyOnly.label"));
    onlyDirtyCheckBox.addItemListener((java.awt.event.ItemListener) JAXXUtil.getEventListener(java.awt.event.ItemListener.class, "itemStateChanged", this, "doItemStateChanged__on__onlyDirtyCheckBox"));
  }

  protected void createOptionsPanel() {
    optionsPanel = new Table();
    $objectMap.put("optionsPanel", optionsPanel);
    optionsPanel.setName("optionsPanel");
  }

  protected void createPhotoSynchro() {
    photoSynchro = photoSynchro;
    $objectMap.put("photoSynchro", photoSynchro);
  }

  protected void createProgramDoubleList() {
    // The list is typed by setBeanType in $completeSetup and bound to the model there by setBean.
    programDoubleList = new ExtendedBeanDoubleList<ProgramDTO>();
    $objectMap.put("programDoubleList", programDoubleList);
    programDoubleList.setName("programDoubleList");
    programDoubleList.setFilterable(true);
    programDoubleList.setShowDecorator(false);
    programDoubleList.setShowSelectPopupEnabled(true);
    // Names the model property "selectedPrograms", the same property the select-button binding
    // listens to.
    programDoubleList.setProperty("selectedPrograms");
    programDoubleList.setShowReset(true);
    programDoubleList.setHighlightFilterText(true);
    // Multi-select is turned off while filtering, highlighted filter text, reset and the select
    // popup are turned on.
    programDoubleList.setUseMultiSelect(false);
    programDoubleList.setToolTipText(I18n.t("reefdb.synchro.program.available.filter"));
  }

  protected void createProgramStatusFilter() {
    programStatusFilter = programStatusFilter;
    $objectMap.put("programStatusFilter", programStatusFilter);
  }

  protected void createSearchDateCombo() {
    // Created as a raw ExtendedComboBox with this panel as its argument; its bean type and bean
    // are set in $completeSetup.
    searchDateCombo = new ExtendedComboBox(this);
    $objectMap.put("searchDateCombo", searchDateCombo);
    searchDateCombo.setName("searchDateCombo");
    searchDateCombo.setFilterable(true);
    searchDateCombo.setShowDecorator(false);
    // "searchDate" is the same model property the combo's selected-item binding listens to.
    searchDateCombo.setProperty("searchDate");
    searchDateCombo.setShowReset(true);
  }

  protected void createSelectBouton() {
    selectBouton = new javax.swing.JButton();
    $objectMap.put("selectBouton", selectBouton);
    selectBouton.setName("selectBouton");
    selectBouton.setText(I18n.t("reefdb.common.select"));
    selectBouton.addActionListener((java.awt.event.ActionListener) JAXXUtil.getEventListener(java.awt.event.ActionListener.class, "actionPerformed", this, "doActionPerformed__on__selectBouton"));
  }

  protected void createSelectedProgramLabel() {
    selectedProgramLabel = new javax.swing.JLabel();
    $objectMap.put("selectedProgramLabel", selectedProgramLabel);
    selectedProgramLabel.setName("selectedProgramLabel");
    selectedProgramLabel.setText(I18n.t("reefdb.synchro.program.selected"));
  }

  protected void createStartDateEditor() {
    // Set up the same way as the end picker, forwarding to the handler under the "startDate"
    // property name.
    startDateEditor = new JDatePicker();
    $objectMap.put("startDateEditor", startDateEditor);
    startDateEditor.setName("startDateEditor");
    startDateEditor.addActionListener((java.awt.event.ActionListener) JAXXUtil.getEventListener(java.awt.event.ActionListener.class, "actionPerformed", this, "doActionPerformed__on__startDateEditor"));
    startDateEditor.putClientProperty("selectOnFocus", true);
  }

  protected void createUserIdFilter() {
    userIdFilter = userIdFilter;
    $objectMap.put("userIdFilter", userIdFilter);
  }

  private void $completeSetup() {
    // Set first so the addChildren methods and binding calls below stop returning early.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    addChildrenToProgramSelectUI();
    // $Table0 fills the center of $JPanel0 and the options panel sits below it.
    $JPanel0.add($Table0, BorderLayout.CENTER);
    $JPanel0.add(optionsPanel, BorderLayout.PAGE_END);
    // Row 0 holds the two captions, each with weightx 0.5, so they split the width evenly above
    // the two halves of the list.
    $Table0.add(availableProgramLabel, new GridBagConstraints(0, 0, 1, 1, 0.5, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    $Table0.add(selectedProgramLabel, new GridBagConstraints(1, 0, 1, 1, 0.5, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    // The double list spans both columns on row 1 with weights 1.0 in both directions, so it takes
    // any extra space in $Table0.
    $Table0.add(programDoubleList, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    addChildrenToOptionsPanel();
    addChildrenToDatesPanel();
    // $JPanel1 uses GridLayout(1, 0): one row with a column for each child, so both buttons get
    // equal width with cancel on the left.
    $JPanel1.add(cancelBouton);
    $JPanel1.add(selectBouton);
    // JAXXProperty bindings
    JAXXUtil.applyDataBinding(ProgramSelectUI.this, $bindings.keySet());
    // Bean types are set before the beans are attached further down.
    programDoubleList.setBeanType(ProgramDTO.class);
    searchDateCombo.setBeanType(SearchDateDTO.class);
    andLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    cancelBouton.setAlignmentX(0.5F);
    selectBouton.setAlignmentX(0.5F);
    availableProgramLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    selectedProgramLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    // Connects the double list to the model after the bindings have been applied.
    programDoubleList.setBean(model);
    enablePhotoCheckBox.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
    enablePhotoCheckBox.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    onlyDirtyCheckBox.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
    onlyDirtyCheckBox.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
    datesPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
    searchDateCombo.setBean(model);
    // The mnemonic character is taken from the translated mnemonic key, with 'Z' passed as the
    // default.
    cancelBouton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.cancel.mnemonic"), 'Z'));
    cancelBouton.setIcon(SwingUtil.createActionIcon("cancel"));
    selectBouton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.select.mnemonic"), 'Z'));
    selectBouton.setIcon(SwingUtil.createActionIcon("validate"));
  }

  private void $initialize() {
    // Returns without work once setup has completed for this instance.
    if (allComponentsCreated) return;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // beforeInit runs before the model lookup and before any component exists, so it sees every
    // component field still null.
    handler.beforeInit(this);
    $objectMap.put("programSelectUI", programSelectUI);
    // The model and broker are created ahead of the widgets, since $completeSetup binds the
    // widgets to the model.
    createModel();
    createBroker();
    createProgramStatusFilter();
    createUserIdFilter();
    createInitialProgramCodes();
    createFileSynchro();
    createPhotoSynchro();
    // $JPanel0 uses BorderLayout so $completeSetup can place the picker table in the center and
    // the options below it.
    $objectMap.put("$JPanel0", $JPanel0 = new javax.swing.JPanel());
    $JPanel0.setName("$JPanel0");
    $JPanel0.setLayout(new BorderLayout());
    $objectMap.put("$Table0", $Table0 = new Table());
    $Table0.setName("$Table0");
    createAvailableProgramLabel();
    createSelectedProgramLabel();
    createProgramDoubleList();
    createOptionsPanel();
    // A JSeparator built with 0, which is SwingConstants.HORIZONTAL.
    $objectMap.put("$JSeparator0", $JSeparator0 = new javax.swing.JSeparator(0));
    $JSeparator0.setName("$JSeparator0");
    createEnablePhotoCheckBox();
    createOnlyDirtyCheckBox();
    createDatesPanel();
    createDateLabel();
    createSearchDateCombo();
    createStartDateEditor();
    createAndLabel();
    createEndDateEditor();
    $objectMap.put("$JPanel1", $JPanel1 = new javax.swing.JPanel());
    $JPanel1.setName("$JPanel1");
    // One row, any number of columns, for the cancel and select buttons.
    $JPanel1.setLayout(new GridLayout(1, 0));
    createCancelBouton();
    createSelectBouton();
    this.setName("programSelectUI");
    // The layout must be set before $completeSetup adds $JPanel0 and $JPanel1 with BorderLayout
    // positions.
    this.setLayout(new BorderLayout());
    // Bindings must be registered before $completeSetup, which applies whatever $bindings holds at
    // that moment.
    $registerDefaultBindings();
    $completeSetup();
    // afterInit runs only after every component is built, laid out and bound.
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // Each binding registers itself as a listener for one model property; a change to that
    // property reprocesses the binding, which copies the model value into the widget, and remove
    // detaches it. All of the bindings do nothing while model is null.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_ENABLE_PHOTO_CHECK_BOX_SELECTED, true) {

      /* (non-Javadoc)
       * @see jaxx.runtime.JAXXBinding#applyDataBinding()
       */
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("enablePhoto", this);
        }
      }

      /* (non-Javadoc)
       * @see jaxx.runtime.JAXXBinding#processDataBinding()
       */
      @Override
      public void processDataBinding() {
        if (model != null) {
          // setSelected fires an item event when the state changes, which reaches the handler; the
          // guard in processDataBinding stops the round trip from recursing.
          enablePhotoCheckBox.setSelected(model.isEnablePhoto());
        }
      }

      /* (non-Javadoc)
       * @see jaxx.runtime.JAXXBinding#removeDataBinding()
       */
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("enablePhoto", this);
        }
      }
    });
    // Mirrors the model's dirtyOnly flag into the dirty-only checkbox.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_ONLY_DIRTY_CHECK_BOX_SELECTED, true) {

      /* (non-Javadoc)
       * @see jaxx.runtime.JAXXBinding#applyDataBinding()
       */
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("dirtyOnly", this);
        }
      }

      /* (non-Javadoc)
       * @see jaxx.runtime.JAXXBinding#processDataBinding()
       */
      @Override
      public void processDataBinding() {
        if (model != null) {
          onlyDirtyCheckBox.setSelected(model.isDirtyOnly());
        }
      }

      /* (non-Javadoc)
       * @see jaxx.runtime.JAXXBinding#removeDataBinding()
       */
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("dirtyOnly", this);
        }
      }
    });
    // Keeps the combo's selected item in step with the model's searchDate value.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SEARCH_DATE_COMBO_SELECTED_ITEM, true) {

      /* (non-Javadoc)
       * @see jaxx.runtime.JAXXBinding#applyDataBinding()
       */
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("searchDate", this);
        }
      }

      /* (non-Javadoc)
       * @see jaxx.runtime.JAXXBinding#processDataBinding()
       */
      @Override
      public void processDataBinding() {
        if (model != null) {
          searchDateCombo.setSelectedItem(model.getSearchDate());
        }
      }

      /* (non-Javadoc)
       * @see jaxx.runtime.JAXXBinding#removeDataBinding()
       */
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("searchDate", this);
        }
      }
    });
    // Copies the model's startDate into the start picker each time that property changes.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_START_DATE_EDITOR_DATE, true) {

      /* (non-Javadoc)
       * @see jaxx.runtime.JAXXBinding#applyDataBinding()
       */
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("startDate", this);
        }
      }

      /* (non-Javadoc)
       * @see jaxx.runtime.JAXXBinding#processDataBinding()
       */
      @Override
      public void processDataBinding() {
        if (model != null) {
          startDateEditor.setDate(model.getStartDate());
        }
      }

      /* (non-Javadoc)
       * @see jaxx.runtime.JAXXBinding#removeDataBinding()
       */
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("startDate", this);
        }
      }
    });
    // Copies the model's endDate into the end picker each time that property changes.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_END_DATE_EDITOR_DATE, true) {

      /* (non-Javadoc)
       * @see jaxx.runtime.JAXXBinding#applyDataBinding()
       */
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("endDate", this);
        }
      }

      /* (non-Javadoc)
       * @see jaxx.runtime.JAXXBinding#processDataBinding()
       */
      @Override
      public void processDataBinding() {
        if (model != null) {
          endDateEditor.setDate(model.getEndDate());
        }
      }

      /* (non-Javadoc)
       * @see jaxx.runtime.JAXXBinding#removeDataBinding()
       */
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("endDate", this);
        }
      }
    });
    // Enables the select button from the size of the model's selectedPrograms collection and
    // reevaluates on every change to that property.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SELECT_BOUTON_ENABLED, true) {

      /* (non-Javadoc)
       * @see jaxx.runtime.JAXXBinding#applyDataBinding()
       */
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedPrograms", this);
        }
      }

      /* (non-Javadoc)
       * @see jaxx.runtime.JAXXBinding#processDataBinding()
       */
      @Override
      public void processDataBinding() {
        // A null list leaves the button as it was, still enabled by default if nothing changed it;
        // an empty list disables it, and one or more programs enable it.
        if (model != null && model.getSelectedPrograms() != null) {
          selectBouton.setEnabled(!model.getSelectedPrograms().isEmpty());
        }
      }

      /* (non-Javadoc)
       * @see jaxx.runtime.JAXXBinding#removeDataBinding()
       */
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedPrograms", this);
        }
      }
    });
  }

}
