/*
 * Builds a Swing panel for managing methods: a scroll pane holds a table with a national methods
 * sub-panel above a local one, and a bottom row holds close and save buttons. Every constructor
 * ends in $initialize, which calls handler.beforeInit, creates the model, help broker, validator,
 * containers, sub-panels and buttons, registers the save binding, runs $completeSetup to assemble
 * the layout and wire the validator, and finally calls handler.afterInit. The one registered
 * binding keeps the save button enabled only while the model is both modified and valid.
 * Components are also stored by id in $objectMap, which getObjectById and getValidator read, and
 * the context methods delegate to a private DefaultJAXXContext.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method.local.ManageMethodsLocalUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method.national.ManageMethodsNationalUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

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
import javax.swing.JButton;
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
import org.nuiton.validator.NuitonValidatorScope;

public class ManageMethodsUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<ManageMethodsUIModel, ManageMethodsUIHandler>, JAXXObject, JAXXValidator {


  /** Serial version UID of the root pane. */
  private static final long serialVersionUID = 1L;


  /**
   * Logger.
   */
  private static final Log log = LogFactory.getLog(ManageMethodsUI.class);


  /**
   * Id of the only binding, registered in $registerDefaultBindings and used as its key in
   * $bindings.
   */
  public static final String BINDING_SAVE_BOUTON_ENABLED = "saveBouton.enabled";
  /**
   * Ids of bindings currently being processed; processDataBinding checks it so that a binding
   * whose update triggers itself again is not run re-entrantly.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  /**
   * Registered bindings keyed by id; being a TreeMap, the key set handed to
   * JAXXUtil.applyDataBinding during setup is in sorted id order.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();
  /**
   * Every component and helper created during $initialize is stored here under its id, e.g.
   * "saveBouton" or "validator".
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();
  /**
   * Stays false until $completeSetup starts; until then binding calls and the addChildren methods
   * do nothing, and once true a second $initialize call returns immediately.
   */
  private boolean allComponentsCreated;
  /**
   * Set to this in the instance initializer so the panel itself can be stored in $objectMap under
   * "$JPanel0".
   */
  private ManageMethodsUI $JPanel0;
  /**
   * All context getters, setters and removers delegate here; createModel reads the model through
   * it, so a ManageMethodsUIModel must be obtainable from it before $initialize runs or model
   * stays null.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected ReefDbHelpBroker broker;
  protected JButton closeButton;
  /**
   * Field initializers run before any constructor body, so the handler already exists when
   * $initialize calls beforeInit.
   */
  protected final ManageMethodsUIHandler handler = createHandler();
  /**
   * Ties this editor to the "localUIModel" property of the validator with id "validator", found by
   * SwingValidatorUtil.detectValidatorFields.
   */
  @jaxx.runtime.validator.swing.meta.ValidatorField(validatorId = "validator", propertyName = "localUIModel", editorName = "manageMethodsLocalUI") protected ManageMethodsLocalUI manageMethodsLocalUI;
  protected ManageMethodsNationalUI manageMethodsNationalUI;
  protected ManageMethodsUIModel model;
  protected JButton saveBouton;
  protected JScrollPane scrollPane;
  /**
   * Marked with validator id "validator", the id detectValidators collects in $completeSetup.
   */
  @jaxx.runtime.validator.swing.meta.Validator(validatorId = "validator") protected SwingValidator<ManageMethodsUIModel> validator;
  /**
   * Replaced in $completeSetup by the list SwingValidatorUtil.detectValidators returns;
   * getValidator(id) only answers for ids in it.
   */
  protected List<String> validatorIds = new ArrayList<String>();


  {
    $JPanel0 = this;
  }

  

  private JPanel $JPanel1;

  

  private Table $Table0;
  /**
   * Create UI for his context
   *
   * @param context ui context
   */
  public ManageMethodsUI(ReefDbMainUI context) {
      // The main UI is linked as parent before $initialize, so it is already in place when
      // components are built.
      ApplicationUIUtil.setParentUI(this, context);
        $initialize();
  }

  public ManageMethodsUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
        $initialize();
  }
  public ManageMethodsUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    // Context setup comes before $initialize, so values placed in the parent context are in place
    // when createModel reads the model.
    JAXXUtil.initContext(this,parentContext);
        $initialize();
  }
  public ManageMethodsUI() {
    super();
        $initialize();
  }
  public ManageMethodsUI(JAXXContext parentContext) {
    super();
    JAXXUtil.initContext(this, parentContext);
        $initialize();
  }
  public ManageMethodsUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
        $initialize();
  }
  public ManageMethodsUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this,parentContext);
        $initialize();
  }
  public ManageMethodsUI(LayoutManager layout) {
    super(layout);
        $initialize();
  }
  public ManageMethodsUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this,parentContext);
        $initialize();
  }

  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // Decodes the embedded compressed descriptor through JAXXUtil on each call; the string must be
    // kept intact.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor("H4sIAAAAAAAAAK1VzW8bRRQfG9upbT5KQtoARUpDGzkCrYELH0HQxG3UBCfQOo0ijBTGu+NkyuzMMjubrGUF9U/gT4A7FyRunBAHzhy4IP4FhDj0ingzu157m41tFCJl5J339Xvvzfu97/5ERV+i6w9xGFoy4Iq6xNpa29//uPOQ2Oo28W1JPSUkiv5yeZRvo6qT3PsKvdpuavN6bF5vCNcTnPAR69Umqviqx4h/RIhS6JW0he379VYiXg29QA68JqCyvH7z91/5r51H3+YRCj1AV4VUFidZDTMpNFGeOgrNQqRjXGeYHwIMSfkh4H1G3zUY9v0d7JIv0VdopolKHpbgTKGl6VM2Pox96Cl06cbWJ5gT9oZC97rSol1JXCItSUjX6VgBtfwTiG/ZgitwZ7mY40MC4i7RgSlmlud2Xcsl6kg41rYRb5sP/8Gm55lAJYWKrnAIU2jvf4+xrR0PA5U6UnxBpEKvjYl0H75vd+6C3brRHpqXjzGjDoZ6gYdU5xJB7KOlz73B5dBDBQouGNNFVeiqbloYW2y1EonWLScmMzd2cYcRaMFCKmRkZmRacz4xuOqO1mAHKyo4Zg82FepcvL48dpcu9DCIxrCQQHkhBaUp7AjHZxfHwbSvNIjYfRrB4AW/CYOTKre5TVe6ajPhk/VAKcCA5lLq0a1WvD7STHxM1kUQC5ZjqUQvpxoFfGEN+WI40Lk2KsoArqGz7bMUcx9EEbksPEEu2qGR/nNl7rcf//hhY5RR5jNVRwgRJt2TwoMpoDr0cxGdBIqy+jb2Vtuo7BMGbGrY8loGsFYsBnAQ73ltbmlz6y72j8BFceb3n36+8vmvT6H8BqowgZ0NrPU3UVkdSaiCYE7ofXjLIHr65BKcl+E/r8dTSEePZ6nPA8ZO4S0fCM56exosNDcaEf3iFSooGZAQqnMtozoJxE75l8dzre9vDSqUA8Qvnqs+rFLxU1SinFFODOvGhJrJslXPJ4EjhsSZRaUoNfpeTAiWOd86U4oCPNYD7HkMktaDtWbrE55kv6FfaPRp2do/1KiCzfemnhxUsjG3NZfOn3XwEekp9G5/zPCZNkb8B8qwXYD/fKuxttO40zzVNSchrJO52MwWrmtwAKYw0Km8Y0qsf72H0vM0KeXSOSnP9lswZOMyLugpPD/ft/97vq21vTvDbGfT2UbRqkoItku9XaPyUqwSwTIqMU/BCM0Qrl8sbO6bfbPnLOrDWqLdXm1lcXl5cXBntkVt5TSrkiNMM6mQuZExutdfN7+i+etZtiRYkV2qAE4kqanaUgw+g3ATsoeZI2xpJRvceftmEtLRgd+5INJoHSQwgdYOkpXc1LcKvd6f3kNmnpnLbJp2MNyD1in07PuABy92KHfg8X1wJkZOn5WJHvW1qw+e7WFpCkwVKM4hdyH3/TGebk6F5WSMh9oUWArUjhbohVA8moDiX5FpJd08DAAA");
  }

  public void applyDataBinding(String $binding) {
    // Listeners are only attached once all components exist and the id is registered; the binding
    // is then processed so its target reflects the current model state.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  public JAXXBinding getDataBinding(String bindingId) {
    return $bindings.get(bindingId);
  }

  public JAXXBinding[] getDataBindings() {
    return ($bindings.values().toArray(new JAXXBinding[$bindings.size()]));
  }

  public Object getObjectById(String id) {
    return ($objectMap.get(id));
  }

  public void processDataBinding(String $binding, boolean $force) {
    // With force false, a binding already running is skipped, which breaks loops where setting a
    // target fires the same binding again.
    if (!$force && $activeBindings.contains($binding)) {
      return;
    }
    $activeBindings.add($binding);
    try {    if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).processDataBinding();
      }
    } finally {
      // Done in finally so an exception inside the binding does not leave the id marked active and
      // block every later update.
      $activeBindings.remove($binding);
    }
  }

  public void processDataBinding(String $binding) {
    processDataBinding($binding, false);
  }

  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  public void removeDataBinding(String $binding) {
    // Detaches the binding's listeners but keeps it in $bindings, so applyDataBinding with the
    // same id can attach them again.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  public <T> T getContextValue(Class<T> clazz) {
    return delegateContext.getContextValue(clazz, null);
  }

  @Override public <T> T getContextValue(Class<T> clazz, String name) {
    return delegateContext.getContextValue(clazz, name);
  }

  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  public <O extends Container> O getParentContainer(Class<O> klass) {
    return SwingUtil.getParentContainer(this, klass);
  }

  @Override public <O extends Container> O getParentContainer(Object bean, Class<O> klass) {
    return SwingUtil.getParentContainer(bean, klass);
  }

  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  @Override public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  @Override public <T> void setContextValue(T value) {
    delegateContext.setContextValue(value, null);
  }

  @Override public <T> void setContextValue(T value, String name) {
    delegateContext.setContextValue(value, name);
  }

  public SwingValidator<?> getValidator(String id) {
    // Returns null for ids not detected as validators instead of casting whatever object is stored
    // under that id.
    return validatorIds.contains(id) ? (SwingValidator<?>)getObjectById(id) : null;
  }

  public List<String> getValidatorIds() {
    return validatorIds;
  }

  public void registerValidatorFields() {
    SwingValidatorUtil.detectValidatorFields(this);
  }

  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  public JButton getCloseButton() {
    return closeButton;
  }

  public ManageMethodsUIHandler getHandler() {
    return handler;
  }

  public ManageMethodsLocalUI getManageMethodsLocalUI() {
    return manageMethodsLocalUI;
  }

  public ManageMethodsNationalUI getManageMethodsNationalUI() {
    return manageMethodsNationalUI;
  }

  public ManageMethodsUIModel getModel() {
    return model;
  }

  public JButton getSaveBouton() {
    return saveBouton;
  }

  public JScrollPane getScrollPane() {
    return scrollPane;
  }

  public SwingValidator<ManageMethodsUIModel> getValidator() {
    return validator;
  }

  public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId) {
      // Uses the broker passed in, not the broker field.
      broker.installUI(c, helpId);
  }

  public void showHelp(String id) {
      getBroker().showHelp(this, id);
  }


  protected JPanel get$JPanel1() {
    return $JPanel1;
  }

  protected Table get$Table0() {
    return $Table0;
  }

protected void addChildrenToScrollPane() {
    // Does nothing until all components exist, since $Table0 and the scroll pane may not be built
    // yet.
    if (!allComponentsCreated) { return; }
    scrollPane.getViewport().add($Table0);
    }
protected void addChildrenToValidator() {
    if (!allComponentsCreated) { return; }
        // The validator shows errors through ImageValidationUI and validates the model; if the
        // model was missing from the context, the bean set here is null.
        validator.setUiClass(ImageValidationUI.class);
      validator.setBean(model);
       }
protected void createBroker() {
      // Help broker for the "reefdb.home.help" key, used by showHelp through getBroker.
      $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
}
protected void createCloseButton() {
      $objectMap.put("closeButton", closeButton = new JButton());

      closeButton.setName("closeButton");
      closeButton.setText(I18n.t("reefdb.common.close"));
      // Shortcut and action class are stored as client properties; this class adds no
      // ActionListener to the button itself.
      closeButton.putClientProperty("applicationActionKey", "ctrl W");
      closeButton.putClientProperty("applicationAction",
                                    CloseAction.class);
}
protected ManageMethodsUIHandler createHandler() {
    return new ManageMethodsUIHandler();
    }
protected void createManageMethodsLocalUI() {
      $objectMap.put("manageMethodsLocalUI", manageMethodsLocalUI = new ManageMethodsLocalUI(this));

      manageMethodsLocalUI.setName("manageMethodsLocalUI");
      manageMethodsLocalUI.putClientProperty("validatorLabel", I18n.t("reefdb.manage.referential.local.label"));
}
protected void createManageMethodsNationalUI() {
      $objectMap.put("manageMethodsNationalUI", manageMethodsNationalUI = new ManageMethodsNationalUI(this));

      manageMethodsNationalUI.setName("manageMethodsNationalUI");
}
protected void createModel() {
      // May store null if the context holds no ManageMethodsUIModel; the save binding then leaves
      // the button state untouched.
      $objectMap.put("model", model = getContextValue(ManageMethodsUIModel.class));
}
protected void createSaveBouton() {
      $objectMap.put("saveBouton", saveBouton = new JButton());

      saveBouton.setName("saveBouton");
      saveBouton.setText(I18n.t("reefdb.common.save"));
      saveBouton.setToolTipText(I18n.t("reefdb.action.save.methods"));
      saveBouton.putClientProperty("applicationActionKey", "ctrl S");
      saveBouton.putClientProperty("applicationAction",
                                    SaveAction.class);
}
protected void createScrollPane() {
      $objectMap.put("scrollPane", scrollPane = new JScrollPane());

      scrollPane.setName("scrollPane");
      // Client property asking that the content scroll only vertically.
      scrollPane.putClientProperty("onlyVerticalScrollable", true);
}
protected void createValidator() {
      // Validator for the model class with no context name and an empty scope array.
      $objectMap.put("validator", validator = SwingValidator.newValidator(ManageMethodsUIModel.class, null, new NuitonValidatorScope[]{}));
}

  private void $completeSetup() {
    // Set first so that addChildrenToValidator, addChildrenToScrollPane and the binding
    // application below actually run.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
       log.debug(this);
    }
    // "Center" and "Last" are BorderLayout constraints: the scroll pane fills the middle and the
    // button row sits at the page end.
    add(scrollPane, "Center");
    add($JPanel1, "Last");
addChildrenToValidator();
addChildrenToScrollPane();
    // National panel in row 0 and local panel in row 1, both with weight 1.0 on each axis, so they
    // share the table's height equally and fill their cells.
    $Table0.add(manageMethodsNationalUI, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    // Only the local panel is wrapped in a JXLayer box via SwingUtil before being added.
    $Table0.add(SwingUtil.boxComponentWithJxLayer(manageMethodsLocalUI), new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    $JPanel1.add(closeButton);
    $JPanel1.add(saveBouton);
    // Attaches listeners for every registered binding and processes each, so the save button gets
    // its initial enabled state here.
    JAXXUtil.applyDataBinding(ManageMethodsUI.this, $bindings.keySet());
closeButton.setAlignmentX(0.5f);
saveBouton.setAlignmentX(0.5f);
scrollPane.setBorder(null);
manageMethodsNationalUI.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.manage.referential.national.label")));
manageMethodsLocalUI.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.manage.referential.local.label")));
closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
saveBouton.setIcon(SwingUtil.createActionIcon("save"));
    // Collects validator ids from the annotated fields, then SwingValidatorUtil.installUI installs
    // the validation UI on this panel.
    validatorIds = SwingValidatorUtil.detectValidators(this);
    SwingValidatorUtil.installUI(this);
  }

  private void $initialize() {
    // Guards against building the components twice.
    if (allComponentsCreated) {
        return; // already intialized
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Called before any component exists, so the handler can prepare context values; afterInit
    // runs only after the layout and bindings are complete.
    handler.beforeInit(ManageMethodsUI.this);
     $objectMap.put("$JPanel0", $JPanel0);

// Created before the validator and binding setup that read it.
createModel();

createBroker();

createValidator();

createScrollPane();

      $objectMap.put("$Table0", $Table0 = new Table());

      $Table0.setName("$Table0");

createManageMethodsNationalUI();

createManageMethodsLocalUI();

      $objectMap.put("$JPanel1", $JPanel1 = new JPanel());

      $JPanel1.setName("$JPanel1");
      // One row with any number of columns, so the close and save buttons share the width equally.
      $JPanel1.setLayout(new GridLayout(1, 0));

createCloseButton();

createSaveBouton();


      setName("$JPanel0");
      setLayout(new BorderLayout());
// Must run before $completeSetup, whose applyDataBinding call only covers bindings already
// registered.
$registerDefaultBindings();
    $completeSetup();
    handler.afterInit(ManageMethodsUI.this);
  }
  private void $registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SAVE_BOUTON_ENABLED, true, true) {

      public void applyDataBinding() {
        // Listens to both "modify" and "valid" so a change to either property re-evaluates the
        // button.
        if (ManageMethodsUI.this.model != null) { ManageMethodsUI.this.model.addPropertyChangeListener("modify", this); }
        if (ManageMethodsUI.this.model != null) { ManageMethodsUI.this.model.addPropertyChangeListener("valid", this); }
      }
      public void processDataBinding() {
        // Enabled only when both flags are true: modify true with valid false leaves it disabled,
        // both true enable it; with a null model nothing changes.
        if (ManageMethodsUI.this.model != null) { ManageMethodsUI.this.saveBouton.setEnabled((ManageMethodsUI.this.model.isModify() && ManageMethodsUI.this.model.isValid())); }
      }
      public void removeDataBinding() {
        // Mirrors applyDataBinding so both listeners are detached together.
        if (ManageMethodsUI.this.model != null) { ManageMethodsUI.this.model.removePropertyChangeListener("modify", this); }
        if (ManageMethodsUI.this.model != null) { ManageMethodsUI.this.model.removePropertyChangeListener("valid", this); }
      }
    }
    );
  }

}
