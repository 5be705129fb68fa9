/*
 * Builds the extraction screen: a left menu holding context, extraction and program combo boxes
 * with clear and search buttons, an extractions table in the centre, a filters table below, and
 * close and save buttons along the bottom. A constructor calls $initialize, which lets the handler
 * prepare, creates every component and records it in $objectMap, registers four model-to-widget
 * bindings, and then calls $completeSetup to nest the components and start the bindings;
 * handler.afterInit runs last. All bindings, combo boxes and the validator share one
 * ExtractionUIModel, which is read from the JAXX context. allComponentsCreated gates the binding
 * and child-adding methods until setup is complete.
 */
package fr.lorlerex.reefdb.ui.swing.content.extraction;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.configuration.context.ContextDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;
import fr.lorlerex.reefdb.ui.swing.content.extraction.filters.ExtractionsFiltersUI;
import fr.lorlerex.reefdb.ui.swing.content.extraction.list.ExtractionsTableUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;
import fr.lorlerex.reefdb.ui.swing.util.image.BackgroundPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.JAXXValidator;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;
import jaxx.runtime.validator.swing.SwingValidator;
import jaxx.runtime.validator.swing.SwingValidatorUtil;
import jaxx.runtime.validator.swing.meta.Validator;
import jaxx.runtime.validator.swing.meta.ValidatorField;
import jaxx.runtime.validator.swing.ui.ImageValidationUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

public class ExtractionUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<ExtractionUIModel, ExtractionUIHandler>, JAXXObject, JAXXValidator {
  /**
   * Binding ids; each string matches the id given to one of the four bindings registered in
   * $registerDefaultBindings, so it can be passed to applyDataBinding, processDataBinding or
   * removeDataBinding.
   */
  public static final String BINDING_CONTEXT_COMBO_BOX_SELECTED_ITEM = "contextComboBox.selectedItem";

  public static final String BINDING_SAVE_BUTTON_ENABLED = "saveButton.enabled";

  public static final String BINDING_SELECT_EXTRACTION_COMBO_SELECTED_ITEM = "selectExtractionCombo.selectedItem";

  public static final String BINDING_SELECT_PROGRAM_COMBO_SELECTED_ITEM = "selectProgramCombo.selectedItem";

  /**
   * Compressed descriptor text; it is only read by $getJAXXObjectDescriptor, which decodes it
   * through JAXXUtil.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAKVYS3MTRxAeK5ZsGfOIjcE8DMaAy85jBZUiBEwCtpCDjDAOkiknPjij3ZE8sNpddkcgl4pUfkJ+QnLPJVW55ZTKIecccknlL6RSSSrXVHpmVvuwVivZSxWLmen+uvvrnukef/sHSjs2uvQMt1qK3TQYbRBlbXlr63H1GVHZfeKoNrWYaSP5ZyiFUtvoiOatOwxd3i5x9ZyrnsubDcs0iBHQXiqhMYft6cTZJYQxNBPWUB0nV/a2l1pW0+6gek5FoX7915+pr7Qvv0kh1LLAu3MQymw/LT+S4RJKUY2hCbD0Eud0bNTBDZsadfD3KF/L69hx1nGDvEBfoJESyljYBjCG5gYPWWAI/ZbF0HHSYjZWGTWNDWwQnaHbNVuhNZs0iK3YhNS0qtKkivMK3FBU02CAqvhKSsH7cbNoWQI4w1C6YWoc7O7hwR5xBB8xU7XN58Rm6O0YyCfw//vVB6C3IqR99exLrFMNAxGAEEqJt+FilPn3aWfRRxgDJk1d5ywxdJpno+VqrJW9HS6b9Y02MO3QOhHSEItcasoTPuHz4HjbZ/ln2pMZvSI1r3l757y9Y77+I2I0PYkZ30ID1vOc9RYLW7joyRxX5T5UUNVcMVsMfRjg+0UTazatk/eCWXRLTakSLDJIDI1oHX0Oe8lDn+AelIlOggU3HUqHRK3gqk7Cnk05Qq8QrlcvhPnegiVc7c6AWOQai70VRRB882pYcNyyzbqNG7086Ox7Nt7ln2s+DdLQhpQKW+mSWmky1lUSPi1HVJ1gWwoxNBmKUa5ywfd93xwQV3f9rdvh/axOaqzYwHWo8hsxR63JqK5QLqesYPV53TabhuY5ORNZ1iKrDBUOdino1GGBm0GibBbD1T9eozojdsfE2sFMuMpBK6tySdrpPoHXvVRkg6kwHbKP2dXABYJfRuza6FzoAEDzUfzm43eHoW2UtpuwDCdmu7tfPYEt2amm93UqDih2/zs1+esPv3+/2mlPV8D2VKRooLtC24BqtuDmpdz0cdmbePZzj7C1tI2yskxF6z0f4VjZ3QbnwN6bXF0WzwPs7AJEeuS3H3869fkvb6DUKhrTTaytYi5fRFm2awMLpq61rLv3hEfjr0bhewL+DgOhMm0y48PMbsI/R0H+1X2imra869M1rDuwnuXrT4jDu70rOswvLIZG2qJXvW4BdecjqPP8r2Z//ney/N29Dn1DEM6ZnuI+henPUIYaOjWI6O9u647s50cshzQ102/RUU0bQds+sf+edfvUJ+K72cVWijdQ09Z4A33QXhE/SZr3FNUmmJEKZTrR5M4CW5hzT03gkLidQWFccm5x8TVkYMfih6GyZwGfM23ZfjeLSv7xeqWwVdnZWF4vlHYqn24UgF7u2Y7gjf+EUURDsvqHMS7LjWhFRhoMnZTZU+C6coEWuGOjbs3uQX5dv6Mc2N/tBrDv0bh2SBqdTvvrSeRFn8hyoVTIV4qP1/tRGdFZBwhmVOcdapUflNPtyO73mh8X8J6hd+JCCV7XHDLKxei+fPCUn/ZT7mPtz/qY79FAvohgD8bYyXZ3G/fpWoyjy50PenMVmiASnQrXu65T4RqIrKXuuPq5ALfxxA62LJ2qmEe4LOKEeaSd5+PJsnuD8FuMV7skpMhPHzS1zq0seJt1efM449OKIoYcSRf0WWaaeoVaFaFwIUaBUSsqwODMdNjITrbLwlJcaMM1amheZGcjHY2MaTpStEc0oYkuSaJgeImLJqNiQ+W+TnUDPCRQU7fa/eZFea+BMDxr4X3mKPnl9Xyh5J+aSVcNXhUN4Qf41COD3qjVL+RMj5An2mUYyGLzxye23vHePHi85eWnBT/aiXC00lp8dYNI4EqBkWuEGHwAgjK76h566ojX68Li7Pz8bGcJXtO0tge3QBSbgcm0H5lD0DR3vCez+7K63I7sdGJwd5tcdP/f/zY4lPX5aOudmT7OgdCrYQDjaSofRh+0xW8JNnmOZd/nBbMwlxP7OcukjgMxKc+s+twiv4XFg6oH+/6LawAPMjreMyFT6Ngd4ADPVuGGAU8+6gIe4t+xQRDlQMP3/4lGOdUXhS//HYNwJjHC+cQIFxIjzA7A5ih/VPAxLgbnSmJP3hoEYehoDEIusQ/XE/twI7EPNwfIyBhcF3UDxmO2FYN0a6Bo5mMQ7iSO5uPEPhQTIzwcgNFhqspfYSTicikpl7EIgzERh8CZ+B9hlJxTjxgAAA==";

  /**
   * Stays false until $completeSetup starts. While false, every addChildrenTo method returns early
   * and binding calls do nothing. Once true, a second call to $initialize returns at once.
   */
  private boolean allComponentsCreated;

  private static final Log log = LogFactory.getLog(ExtractionUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Attaches the binding's model listeners, then pushes the current model value into the widget
   * through processDataBinding. Before setup completes, or for an unknown id, the first step is
   * skipped and processDataBinding also does nothing.
   */
  public void applyDataBinding(String binding) {
    if (allComponentsCreated && $bindings.containsKey(binding)) {
        getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);
  }

  /**
   * Ids of bindings currently being processed. If pushing a value makes the model fire the same
   * property again, the nested call sees the id here and returns instead of recursing.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();

  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

  /**
   * Widens the protected Component method to public so other objects can fire property changes on
   * this panel.
   */
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }
  /**
   * Bindings keyed by id. Because it is a TreeMap, $completeSetup applies them in alphabetical id
   * order: context combo, save button, extraction combo, then program combo. Registering an
   * existing id replaces the old binding.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

  /**
   * Maps each component's id to the component and backs getObjectById and getValidator. The two
   * unnamed panels are stored under "$JPanel0" (left panel) and "$JPanel1" (bottom buttons).
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();

  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();

  public Map<String, Object> get$objectMap() {
    return this.$objectMap;
  }

  public JAXXBinding getDataBinding(String bindingId) {
    return $bindings.get(bindingId);
  }

  /**
   * Copies the current bindings into a new array in id order, so later registrations do not change
   * an array already returned.
   */
  public JAXXBinding[] getDataBindings() {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /**
   * Without allowCycle, an id already in $activeBindings is skipped; for example, binding A sets
   * the combo, the model fires again, and the inner call for A returns at once. The id is removed
   * in finally so an exception cannot leave it blocked. With allowCycle the id is added a second
   * time, and each call removes one occurrence.
   */
  public void processDataBinding(String binding, boolean allowCycle) {
    if (!allowCycle && $activeBindings.contains(binding)) {
        return;
    }
    $activeBindings.add(binding);
    try {
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).processDataBinding();
        }
    } finally {
        $activeBindings.remove(binding);
    }
  }

  public void processDataBinding(String binding) {
    processDataBinding(binding, false);
  }

  /**
   * Only stores the binding by its id. It is not applied, so listeners are attached only by
   * applyDataBinding or by the bulk apply in $completeSetup.
   */
  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  /**
   * Detaches the binding's model listeners but leaves it in $bindings, so applyDataBinding can
   * reattach it later.
   */
  public void removeDataBinding(String binding) {
    if (allComponentsCreated && $bindings.containsKey(binding)) {
        getDataBinding(binding).removeDataBinding();
    }
  }

  /**
   * Holds context values for this panel; the single-argument accessors below use a null name.
   * createModel reads the ExtractionUIModel from here.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  public <T> T getContextValue(Class<T> clazz) {
    return (T) delegateContext.getContextValue(clazz, null);
}

  public <T> T getContextValue(Class<T> clazz, String name) {
    return (T) delegateContext.getContextValue(clazz, name);
}

  public JAXXContext getDelegateContext() {
    return delegateContext;
}

  public <O extends Container> O getParentContainer(Class<O> klass) {
    return SwingUtil.getParentContainer(this, klass);
}

  public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
    return SwingUtil.getParentContainer(o, klass);
}

  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
}

  public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
}

  public <T> void setContextValue(T o) {
    delegateContext.setContextValue(o, null);
}

  public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
}

  /**
   * Returns a validator only for ids listed in validatorIds. That list is filled at the end of
   * $completeSetup, so every id gives null until then.
   */
  public SwingValidator<?> getValidator(String id) {
    return validatorIds.contains(id) ? (SwingValidator<?>) getObjectById(id) : null;
}

  public java.util.List<String> getValidatorIds() {
    return validatorIds;
}

  public void registerValidatorFields() {
    SwingValidatorUtil.detectValidatorFields(this);
}

  /**
   * Decodes the descriptor on every call; the result is not cached.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
      return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  protected ReefDbHelpBroker broker;

  protected JButton clearButton;

  protected JButton closeButton;

  protected ExtendedComboBox<ContextDTO> contextComboBox;

  protected JPanel extractionMenu;

  /**
   * Alias for the root panel, so the code that adds children treats the root like any other
   * container. It is registered in $objectMap under "extractionPanel".
   */
  protected ExtractionUI extractionPanel = this;

  protected JPanel extractionsPanel;

  /**
   * Links this component to the validator "validator" under the property extractionsTableUIModel.
   * SwingValidatorUtil reads these annotations when validators are detected and their UI is
   * installed.
   */
  @ValidatorField(validatorId = "validator", propertyName = "extractionsTableUIModel", editorName = "extractionsTable")
  protected ExtractionsTableUI extractionsTable;

  /**
   * Links the filters component to the same validator under the property
   * extractionsFiltersUIModel.
   */
  @ValidatorField(validatorId = "validator", propertyName = "extractionsFiltersUIModel", editorName = "filtersTable")
  protected ExtractionsFiltersUI filtersTable;

  /**
   * Created in the field initializer, before any constructor body, so $initialize can already call
   * beforeInit. An override of createHandler runs before a subclass's own fields are initialized.
   */
  protected final ExtractionUIHandler handler = createHandler();

  protected BackgroundPanel leftImage;

  protected JPanel mainPanel;

  protected JPanel menuContextPanel;

  protected Table menuSelectionPanel;

  protected ExtractionUIModel model;

  protected JLabel programLabel;

  protected JPanel programPanel;

  protected JButton saveButton;

  protected JScrollPane scrollPane;

  protected JButton searchButton;

  protected JPanel selectButtonsPanel;

  protected ExtendedComboBox<ExtractionDTO> selectExtractionCombo;

  protected JLabel selectExtractionLabel;

  protected JPanel selectExtractionPanel;

  protected ExtendedComboBox<ProgramDTO> selectProgramCombo;

  @Validator(validatorId = "validator")
  protected SwingValidator<ExtractionUIModel> validator;

  /**
   * Replaced at the end of $completeSetup by the ids SwingValidatorUtil.detectValidators finds on
   * this object.
   */
  protected java.util.List<String> validatorIds = new ArrayList<String>();

  /**
   * Every constructor ends with $initialize. The constructors that take a JAXXContext first pass
   * it to JAXXUtil.initContext, so createModel can find the ExtractionUIModel in the context.
   */
  public ExtractionUI(ReefDbMainUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public ExtractionUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    $initialize();
  }

  public ExtractionUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExtractionUI() {
    $initialize();
  }

  public ExtractionUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExtractionUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    $initialize();
  }

  public ExtractionUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExtractionUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public ExtractionUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Uses the broker passed as an argument, not the broker field, to attach the help id to the
   * component.
   */
  public void registerHelpId(ReefDbHelpBroker broker, Component component, String helpId) {
    broker.installUI(component, helpId);
  }

  /**
   * Relies on the broker field, which createBroker sets during $initialize.
   */
  public void showHelp(String helpId) {
    getBroker().showHelp(this, helpId);
  }

  public ReefDbHelpBroker getBroker() {
    return this.broker;
  }

  public JButton getClearButton() {
    return this.clearButton;
  }

  public JButton getCloseButton() {
    return this.closeButton;
  }

  public ExtendedComboBox<ContextDTO> getContextComboBox() {
    return this.contextComboBox;
  }

  public JPanel getExtractionMenu() {
    return this.extractionMenu;
  }

  public JPanel getExtractionsPanel() {
    return this.extractionsPanel;
  }

  public ExtractionsTableUI getExtractionsTable() {
    return this.extractionsTable;
  }

  public ExtractionsFiltersUI getFiltersTable() {
    return this.filtersTable;
  }

  public ExtractionUIHandler getHandler() {
    return this.handler;
  }

  public BackgroundPanel getLeftImage() {
    return this.leftImage;
  }

  public JPanel getMainPanel() {
    return this.mainPanel;
  }

  public JPanel getMenuContextPanel() {
    return this.menuContextPanel;
  }

  public Table getMenuSelectionPanel() {
    return this.menuSelectionPanel;
  }

  public ExtractionUIModel getModel() {
    return this.model;
  }

  public JLabel getProgramLabel() {
    return this.programLabel;
  }

  public JPanel getProgramPanel() {
    return this.programPanel;
  }

  public JButton getSaveButton() {
    return this.saveButton;
  }

  public JScrollPane getScrollPane() {
    return this.scrollPane;
  }

  public JButton getSearchButton() {
    return this.searchButton;
  }

  public JPanel getSelectButtonsPanel() {
    return this.selectButtonsPanel;
  }

  public ExtendedComboBox<ExtractionDTO> getSelectExtractionCombo() {
    return this.selectExtractionCombo;
  }

  public JLabel getSelectExtractionLabel() {
    return this.selectExtractionLabel;
  }

  public JPanel getSelectExtractionPanel() {
    return this.selectExtractionPanel;
  }

  public ExtendedComboBox<ProgramDTO> getSelectProgramCombo() {
    return this.selectProgramCombo;
  }

  public SwingValidator<ExtractionUIModel> getValidator() {
    return this.validator;
  }

  private JPanel leftPanel;

  private JPanel buttonsPanel;

  protected JPanel getLeftPanel() {
    return this.leftPanel;
  }

  protected JPanel getButtonsPanel() {
    return this.buttonsPanel;
  }

  /**
   * The menu uses a vertical BoxLayout, so the order of these calls is the top-to-bottom order:
   * context, then selection, then the clear and search buttons.
   */
  protected void addChildrenToExtractionMenu() {
    if (!allComponentsCreated) {
      return;
    }
    extractionMenu.add(menuContextPanel);

    extractionMenu.add(menuSelectionPanel);

    extractionMenu.add(selectButtonsPanel);
  }

  /**
   * The root panel got a BorderLayout in $initialize, so the scroll pane, added with no
   * constraint, goes to the centre and the button row to the bottom.
   */
  protected void addChildrenToExtractionPanel() {
    if (!allComponentsCreated) {
      return;
    }
    extractionPanel.add(scrollPane);

    extractionPanel.add(buttonsPanel, java.awt.BorderLayout.PAGE_END);
  }

  /**
   * The left menu takes the leading edge. The extractions table is wrapped by
   * SwingUtil.boxComponentWithJxLayer before it fills the centre.
   */
  protected void addChildrenToExtractionsPanel() {
    if (!allComponentsCreated) {
      return;
    }
    extractionsPanel.add(leftPanel, java.awt.BorderLayout.LINE_START);

    extractionsPanel.add(SwingUtil.boxComponentWithJxLayer(extractionsTable), java.awt.BorderLayout.CENTER);
  }

  /**
   * The extractions area fills the centre, and the wrapped filters table sits at the bottom of the
   * scrolled content.
   */
  protected void addChildrenToMainPanel() {
    if (!allComponentsCreated) {
      return;
    }
    mainPanel.add(extractionsPanel, java.awt.BorderLayout.CENTER);

    mainPanel.add(SwingUtil.boxComponentWithJxLayer(filtersTable), java.awt.BorderLayout.PAGE_END);
  }

  protected void addChildrenToMenuContextPanel() {
    if (!allComponentsCreated) {
      return;
    }
    menuContextPanel.add(contextComboBox);
  }

  /**
   * Both sub-panels sit in grid column 0, in rows 0 and 1, with no weight or fill and a 3-pixel
   * inset on each side.
   */
  protected void addChildrenToMenuSelectionPanel() {
    if (!allComponentsCreated) {
      return;
    }
    menuSelectionPanel.add(selectExtractionPanel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));

    menuSelectionPanel.add(programPanel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
  }

  /**
   * The label sits above the combo; the combo, added with no constraint, takes the BorderLayout
   * centre.
   */
  protected void addChildrenToProgramPanel() {
    if (!allComponentsCreated) {
      return;
    }
    programPanel.add(programLabel, java.awt.BorderLayout.PAGE_START);

    programPanel.add(selectProgramCombo);
  }

  /**
   * Puts mainPanel into the viewport, so the tables and filters scroll together while the bottom
   * buttons stay fixed.
   */
  protected void addChildrenToScrollPane() {
    if (!allComponentsCreated) {
      return;
    }
    scrollPane.getViewport().add(mainPanel);
  }

  /**
   * GridLayout(1, 0) gives a single row with one equal-width cell for each button added.
   */
  protected void addChildrenToSelectButtonsPanel() {
    if (!allComponentsCreated) {
      return;
    }
    selectButtonsPanel.add(clearButton);

    selectButtonsPanel.add(searchButton);
  }

  protected void addChildrenToSelectExtractionPanel() {
    if (!allComponentsCreated) {
      return;
    }
    selectExtractionPanel.add(selectExtractionLabel, java.awt.BorderLayout.PAGE_START);

    selectExtractionPanel.add(selectExtractionCombo);
  }

  /**
   * Binds the validator to the shared model and sets ImageValidationUI as its UI class. If the
   * context held no model, the bean is null.
   */
  protected void addChildrenToValidator() {
    if (!allComponentsCreated) {
      return;
    }
    validator.setUiClass(ImageValidationUI.class);

    validator.setBean(model);
  }

  /**
   * The string given to the broker is the help key for this screen. The broker is also stored in
   * $objectMap.
   */
  protected void createBroker() {
    broker = new ReefDbHelpBroker("reefdb.extraction.help");
    $objectMap.put("broker", broker);
  }

  /**
   * The client property stores the action class to associate with the button; nothing in this
   * class runs it.
   */
  protected void createClearButton() {
    clearButton = new JButton();
    $objectMap.put("clearButton", clearButton);
    clearButton.setName("clearButton");
    clearButton.setText(I18n.t("reefdb.action.search.clear.label"));
    clearButton.setToolTipText(I18n.t("reefdb.action.search.clear.tip"));
    clearButton.putClientProperty("applicationAction", ClearAction.class);
  }

  /**
   * Besides the action class, the close button carries the key stroke "ctrl W" as a client
   * property.
   */
  protected void createCloseButton() {
    closeButton = new JButton();
    $objectMap.put("closeButton", closeButton);
    closeButton.setName("closeButton");
    closeButton.setText(I18n.t("reefdb.common.close"));
    closeButton.putClientProperty("applicationActionKey", "ctrl W");
    closeButton.putClientProperty("applicationAction", CloseAction.class);
  }

  /**
   * setProperty names the model property this combo edits, here "context". Its bean type and bean
   * are set later, in $completeSetup.
   */
  protected void createContextComboBox() {
    contextComboBox = new ExtendedComboBox(this);
    $objectMap.put("contextComboBox", contextComboBox);
    contextComboBox.setName("contextComboBox");
    contextComboBox.setFilterable(true);
    contextComboBox.setShowDecorator(false);
    contextComboBox.setProperty("context");
    contextComboBox.setShowReset(true);
  }

  protected void createExtractionMenu() {
    extractionMenu = new JPanel();
    $objectMap.put("extractionMenu", extractionMenu);
    extractionMenu.setName("extractionMenu");
    extractionMenu.setLayout(new BoxLayout(extractionMenu, BoxLayout.PAGE_AXIS));
  }

  protected void createExtractionsPanel() {
    extractionsPanel = new JPanel();
    $objectMap.put("extractionsPanel", extractionsPanel);
    extractionsPanel.setName("extractionsPanel");
    extractionsPanel.setLayout(new BorderLayout());
  }

  protected void createExtractionsTable() {
    extractionsTable = new ExtractionsTableUI(this);
    $objectMap.put("extractionsTable", extractionsTable);
    extractionsTable.setName("extractionsTable");
    extractionsTable.putClientProperty("validatorLabel", I18n.t("reefdb.extraction.list.title"));
  }

  protected void createFiltersTable() {
    filtersTable = new ExtractionsFiltersUI(this);
    $objectMap.put("filtersTable", filtersTable);
    filtersTable.setName("filtersTable");
    filtersTable.putClientProperty("validatorLabel", I18n.t("reefdb.extraction.filters.title"));
  }

  protected ExtractionUIHandler createHandler() {
    return new ExtractionUIHandler();
  }

  protected void createLeftImage() {
    leftImage = new BackgroundPanel();
    $objectMap.put("leftImage", leftImage);
    leftImage.setName("leftImage");
  }

  protected void createMainPanel() {
    mainPanel = new JPanel();
    $objectMap.put("mainPanel", mainPanel);
    mainPanel.setName("mainPanel");
    mainPanel.setLayout(new BorderLayout());
  }

  protected void createMenuContextPanel() {
    menuContextPanel = new JPanel();
    $objectMap.put("menuContextPanel", menuContextPanel);
    menuContextPanel.setName("menuContextPanel");
    menuContextPanel.putClientProperty("panelType","context");
  }

  protected void createMenuSelectionPanel() {
    menuSelectionPanel = new Table();
    $objectMap.put("menuSelectionPanel", menuSelectionPanel);
    menuSelectionPanel.setName("menuSelectionPanel");
    menuSelectionPanel.putClientProperty("panelType","selection");
  }

  /**
   * Reads the model from the context. If the context has no ExtractionUIModel, model stays null,
   * and every binding then checks for null and does nothing.
   */
  protected void createModel() {
    model = getContextValue(ExtractionUIModel.class);
    $objectMap.put("model", model);
  }

  protected void createProgramLabel() {
    programLabel = new JLabel();
    $objectMap.put("programLabel", programLabel);
    programLabel.setName("programLabel");
    programLabel.setText(I18n.t("reefdb.extraction.selection.program.label"));
  }

  protected void createProgramPanel() {
    programPanel = new JPanel();
    $objectMap.put("programPanel", programPanel);
    programPanel.setName("programPanel");
    programPanel.setLayout(new BorderLayout());
  }

  /**
   * The save button carries the key stroke "ctrl S" and the save action class as client
   * properties. Whether it is enabled comes from the saveButton.enabled binding.
   */
  protected void createSaveButton() {
    saveButton = new JButton();
    $objectMap.put("saveButton", saveButton);
    saveButton.setName("saveButton");
    saveButton.setText(I18n.t("reefdb.common.save"));
    saveButton.setToolTipText(I18n.t("reefdb.action.save.extractions"));
    saveButton.putClientProperty("applicationActionKey", "ctrl S");
    saveButton.putClientProperty("applicationAction", SaveAction.class);
  }

  protected void createScrollPane() {
    scrollPane = new JScrollPane();
    $objectMap.put("scrollPane", scrollPane);
    scrollPane.setName("scrollPane");
  }

  protected void createSearchButton() {
    searchButton = new JButton();
    $objectMap.put("searchButton", searchButton);
    searchButton.setName("searchButton");
    searchButton.setText(I18n.t("reefdb.action.search.label"));
    searchButton.setToolTipText(I18n.t("reefdb.action.search.tip"));
    searchButton.putClientProperty("applicationAction", SearchAction.class);
  }

  protected void createSelectButtonsPanel() {
    selectButtonsPanel = new JPanel();
    $objectMap.put("selectButtonsPanel", selectButtonsPanel);
    selectButtonsPanel.setName("selectButtonsPanel");
    selectButtonsPanel.setLayout(new GridLayout(1, 0));
  }

  /**
   * Same setup as the context combo, but bound to the model property "extraction".
   */
  protected void createSelectExtractionCombo() {
    selectExtractionCombo = new ExtendedComboBox(this);
    $objectMap.put("selectExtractionCombo", selectExtractionCombo);
    selectExtractionCombo.setName("selectExtractionCombo");
    selectExtractionCombo.setFilterable(true);
    selectExtractionCombo.setShowDecorator(false);
    selectExtractionCombo.setProperty("extraction");
    selectExtractionCombo.setShowReset(true);
  }

  protected void createSelectExtractionLabel() {
    selectExtractionLabel = new JLabel();
    $objectMap.put("selectExtractionLabel", selectExtractionLabel);
    selectExtractionLabel.setName("selectExtractionLabel");
    selectExtractionLabel.setText(I18n.t("reefdb.extraction.selection.extraction.label"));
  }

  protected void createSelectExtractionPanel() {
    selectExtractionPanel = new JPanel();
    $objectMap.put("selectExtractionPanel", selectExtractionPanel);
    selectExtractionPanel.setName("selectExtractionPanel");
    selectExtractionPanel.setLayout(new BorderLayout());
  }

  /**
   * Same setup as the context combo, but bound to the model property "program".
   */
  protected void createSelectProgramCombo() {
    selectProgramCombo = new ExtendedComboBox(this);
    $objectMap.put("selectProgramCombo", selectProgramCombo);
    selectProgramCombo.setName("selectProgramCombo");
    selectProgramCombo.setFilterable(true);
    selectProgramCombo.setShowDecorator(false);
    selectProgramCombo.setProperty("program");
    selectProgramCombo.setShowReset(true);
  }

  /**
   * Creates a validator for ExtractionUIModel, passing null as the second argument. Its bean is
   * attached in addChildrenToValidator.
   */
  protected void createValidator() {
    validator = SwingValidator.newValidator(ExtractionUIModel.class,null);
    $objectMap.put("validator", validator);
  }

  /**
   * The flag is set first; otherwise every addChildrenTo call below would return without adding
   * anything.
   */
  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    addChildrenToExtractionPanel();
    addChildrenToValidator();
    addChildrenToScrollPane();
    addChildrenToMainPanel();
    addChildrenToExtractionsPanel();
    // The left panel stacks the menu at the top and the image at the bottom.
    leftPanel.add(extractionMenu, java.awt.BorderLayout.PAGE_START);

    leftPanel.add(leftImage, java.awt.BorderLayout.PAGE_END);

    addChildrenToExtractionMenu();
    addChildrenToMenuContextPanel();
    addChildrenToMenuSelectionPanel();
    addChildrenToSelectExtractionPanel();
    addChildrenToProgramPanel();
    addChildrenToSelectButtonsPanel();
    buttonsPanel.add(closeButton);

    buttonsPanel.add(saveButton);

    // Attaches every registered binding's listeners and pushes the current model values into the
    // combos and the save button.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    scrollPane.setBorder(null);
    contextComboBox.setBeanType(ContextDTO.class);
    selectExtractionCombo.setBeanType(ExtractionDTO.class);
    selectProgramCombo.setBeanType(ProgramDTO.class);
    clearButton.setAlignmentX(0.5F);
    searchButton.setAlignmentX(0.5F);
    closeButton.setAlignmentX(0.5F);
    saveButton.setAlignmentX(0.5F);
    menuContextPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.extraction.context.title")));
    // Each combo gets the model as its bean, so it reads and edits the model property named in its
    // create method.
    contextComboBox.setBean(model);
    menuSelectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.extraction.selection.title")));
    selectExtractionLabel.setLabelFor(selectExtractionCombo);
    selectExtractionCombo.setBean(model);
    programLabel.setLabelFor(selectProgramCombo);
    selectProgramCombo.setBean(model);
    clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    searchButton.setIcon(SwingUtil.createActionIcon("find"));
    leftImage.setImage(SwingUtil.createIcon("/image/poissons.jpg").getImage());
    closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
    saveButton.setIcon(SwingUtil.createActionIcon("save"));
    
    // Runs last so the validator and every annotated field already exist; installUI then sets up
    // the validation display on the detected validators.
    validatorIds = SwingValidatorUtil.detectValidators(this);
    SwingValidatorUtil.installUI(this);
}

  /**
   * Order matters. beforeInit runs before any component exists. The model is created before the
   * validator that will use it. The root layout is set before children are added. Bindings are
   * registered before $completeSetup applies them. afterInit runs once everything is connected.
   */
  private void $initialize() {
  if (allComponentsCreated) {
        // can only be init one times
        return;
  }

    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    handler.beforeInit(this);
    $objectMap.put("extractionPanel", extractionPanel);

    createModel();
    createBroker();
    createValidator();
    createScrollPane();
    createMainPanel();
    createExtractionsPanel();
    
    // The left panel has no create method; it is built here and stored under "$JPanel0" before the
    // menu components that $completeSetup will put into it.
    leftPanel = new JPanel();
    $objectMap.put("$JPanel0", leftPanel);
    leftPanel.setName("$JPanel0");
    leftPanel.setLayout(new BorderLayout());

    createExtractionMenu();
    createMenuContextPanel();
    createContextComboBox();
    createMenuSelectionPanel();
    createSelectExtractionPanel();
    createSelectExtractionLabel();
    createSelectExtractionCombo();
    createProgramPanel();
    createProgramLabel();
    createSelectProgramCombo();
    createSelectButtonsPanel();
    createClearButton();
    createSearchButton();
    createLeftImage();
    createExtractionsTable();
    createFiltersTable();
    
    // The bottom button row is built here and stored under "$JPanel1". With GridLayout(1, 0),
    // close and save get equal widths.
    buttonsPanel = new JPanel();
    $objectMap.put("$JPanel1", buttonsPanel);
    buttonsPanel.setName("$JPanel1");
    buttonsPanel.setLayout(new GridLayout(1, 0));

    createCloseButton();
    createSaveButton();

    setName("extractionPanel");
    setLayout(new BorderLayout());

    $registerDefaultBindings();

    $completeSetup();

    handler.afterInit(this);
  }

  /**
   * Registers four one-way bindings from model to widget. Each binding is added as a
   * property-change listener on the model properties it reads, and its processDataBinding copies
   * the model value into the widget.
   */
  private void $registerDefaultBindings() {

    // contextComboBox has this bindings:
    //   - model.context -> contextComboBox.selectedItem
    registerDataBinding(new DefaultJAXXBinding(this, "contextComboBox.selectedItem", true) {

      public void applyDataBinding( ) {
        if (ExtractionUI.this.model != null) {
          ExtractionUI.this.model.addPropertyChangeListener("context", this);
        }
      }

      // Copies model.getContext() into the combo's selected item; a null model leaves the combo
      // unchanged.
      public void processDataBinding() {
        if (ExtractionUI.this.model != null) {
          ExtractionUI.this.contextComboBox.setSelectedItem(ExtractionUI.this.model.getContext());
        }
      }

      public void removeDataBinding() {
        if (ExtractionUI.this.model != null) {
          ExtractionUI.this.model.removePropertyChangeListener("context", this);
        }
      }
    });

    // selectExtractionCombo has this bindings:
    //   - model.extraction -> selectExtractionCombo.selectedItem
    registerDataBinding(new DefaultJAXXBinding(this, "selectExtractionCombo.selectedItem", true) {

      public void applyDataBinding( ) {
        if (ExtractionUI.this.model != null) {
          ExtractionUI.this.model.addPropertyChangeListener("extraction", this);
        }
      }

      // Copies model.getExtraction() into the extraction combo.
      public void processDataBinding() {
        if (ExtractionUI.this.model != null) {
          ExtractionUI.this.selectExtractionCombo.setSelectedItem(ExtractionUI.this.model.getExtraction());
        }
      }

      public void removeDataBinding() {
        if (ExtractionUI.this.model != null) {
          ExtractionUI.this.model.removePropertyChangeListener("extraction", this);
        }
      }
    });

    // selectProgramCombo has this bindings:
    //   - model.program -> selectProgramCombo.selectedItem
    registerDataBinding(new DefaultJAXXBinding(this, "selectProgramCombo.selectedItem", true) {

      public void applyDataBinding( ) {
        if (ExtractionUI.this.model != null) {
          ExtractionUI.this.model.addPropertyChangeListener("program", this);
        }
      }

      // Copies model.getProgram() into the program combo.
      public void processDataBinding() {
        if (ExtractionUI.this.model != null) {
          ExtractionUI.this.selectProgramCombo.setSelectedItem(ExtractionUI.this.model.getProgram());
        }
      }

      public void removeDataBinding() {
        if (ExtractionUI.this.model != null) {
          ExtractionUI.this.model.removePropertyChangeListener("program", this);
        }
      }
    });

    // saveButton has this bindings:
    //   - model.valid and model.modify -> saveButton.enabled
    registerDataBinding(new DefaultJAXXBinding(this, "saveButton.enabled", true, true) {

      public void applyDataBinding( ) {
        if (ExtractionUI.this.model != null) {
          ExtractionUI.this.model.addPropertyChangeListener("valid", this);
        }
        if (ExtractionUI.this.model != null) {
          ExtractionUI.this.model.addPropertyChangeListener("modify", this);
        }
      }

      public void processDataBinding() {
        if (ExtractionUI.this.model != null) {
          // Enables save only when the model is both valid and modified. For example, valid=true
          // with modify=false gives a disabled button, and both true gives an enabled one.
          ExtractionUI.this.saveButton.setEnabled(ExtractionUI.this.model.isValid() && ExtractionUI.this.model.isModify());
        }
      }

      // Detaches both listeners that applyDataBinding added, so neither property can update the
      // button afterwards.
      public void removeDataBinding() {
        if (ExtractionUI.this.model != null) {
          ExtractionUI.this.model.removePropertyChangeListener("valid", this);
        }
        if (ExtractionUI.this.model != null) {
          ExtractionUI.this.model.removePropertyChangeListener("modify", this);
        }
      }
    });
  }
}
