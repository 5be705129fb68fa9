package fr.lorlerex.reefdb.ui.swing.content.manage.filter.program.element.menu;

import fr.lorlerex.reefdb.dto.BooleanDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.menu.ApplyFilterUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUIUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.editor.bean.BeanFilterableComboBox;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

public class FilterElementProgramMenuUI extends Table implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<FilterElementProgramMenuUIModel, FilterElementProgramMenuUIHandler>, JAXXObject {

  /** Constant <code>jaxxObjectDescriptor="H4sIAAAAAAAAALVWz08kRRQuRgYYWHSFhbCwrCyLZtc1DagbjRhdBpY"{trunked}</code> */
  private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAALVWz08kRRQuRgYYWHSFhbCwrCyLZtc1DagbjRhdBpYADkiATYgc3JrumqHWnu62ulp6Qtb4J3jWiyYevZh4Mx6MB88evBj/BWM8eDW+V9XTTc/0/CBEEoqh3o/ve6+qvjff/knyviC3ntAwNETgSF5jxvbq0dH75SfMlOvMNwX3pCuI/unLkdwxGbHifV+S28clDF+MwhfX3JrnOsw5F71SIsO+rNvMP2FMSjKbjjB9f/EgNq+EXiAaWWNSWVm/+vuv3OfWZ1/nCAk9YDcJpcx1i0oq6S+RHLckGQOkT+iiTZ0q0BDcqQLfUdxbs6nv79Ia+5h8SgZLZMCjApJJMt97ySqHig89SQYXDmnZZkuSPK4Ig1cEqzFhCMYqVtkIuOGfArxhuo6EbEaNOrTKjAq3JXh5wq0KWjOYDUFoZU5gbCjbQ721pz12wPBoy/MU7IAk+ZprMVsS9n9D7iBOgjtQFu5HTEhyrwPwPvy/Xt6EuKLyTsKHFrb3qMNsaNYYnkYYRehddCrEvqPU8+y6ZvZoS5L3LlxqqsTV89kQYixGik5wWZKp1FXTuZUtHVDAjDHlaVymWmpcxv+v4TIT265HlHwkIphfck1ql2gZjzLdELWJUbOdg+Gell1J7mcQZxaHW2uUGXWMIiy6eKxGBRXdMJ2/QfzVDOJTTdhrcC1iirdwebGjr0JE+0Lat4H5WgbmTHO9HPDsJth73dzTyIn7lYXtAwaPn0KP4DpOprofW9KMJnzAMCV3nWIgpev48R1ooj7KKhVqMlF0A3CTZDyVXQej6+txxFXBzBMm8FcH4f6baR9olip+Ka5+psW2HNvgJQkyk7oXoMpGosqJbPYdk7wIYBsO77hVyPfBpCV8qknCMaGy/js5/tsPf3y/0dDtMcCeyHQ9N3ZAT0GNPJATjtDPadEOJLcXd6i3ckwKut9qJt3IIHYQmYEc4D2P4QaGG5vUP4EU+cHff/p58vGvz5DcBhm2XWptUPTfIgV5AlfkxLWt0Hv3gWJ05XQI1qvwm5NkuBI/Fkn6pQjgTwH8T/eZj+NObYXQkRsZHYlplQu//DN+8N2DRlf6gOX1tu5JZ/IfkAHu2Nxhap5Foypzfo14PgssNxlJWUOKwJiazJaASJvX1brZ0oo+lHxXWCj5q2dF9Un3sG6YglHJDrm0maUtd+Sd+UiaQZErvKqlV6LL/N27T8MAUXZVJ/DTHjmvpV4XLnAsQzbe8Q0X2Lxw1vTed92a/qRKe4pnxEI4Kt5uWEQUq0zArKio0Gg41pjfGB6+Nvi6knaQhuKVVd5suxD1Wi9W8kxzyckESMqdiMqNXlbdsNEpi1r7YXQxWtPNtGLBT1hda2Zlgk8WqbaD5mKcZltadW4adKDlwMvKotVpFnVj1h/DTUdwVM0Qw2cUBF/fHZAcvbuF15P0V7iD32M/xC9B3KRoWVV2aNHZfjwr9J5h4mOHskak69qH3DtUcFOZcJJ7WRW2DKDey5rLxDFt+JtZXF5oEc2sbuLsoZ6dHUu72QGyTYHpmdytOhQ+m9bBV5Jn37aopHNlOBLQj3dakvfhOt41I25/gcuX2Rlu9sBpCL/NHdY91iHP7UszeamnDN90yPDypTm8cmkOS5fmcL+HExmmNq86qA1HHTK90ROXHztkeAsy/AdHrfku3A8AAA==";

  /** Constant <code>log</code> */
  private static final Log log = LogFactory.getLog(FilterElementProgramMenuUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * <p>Constructor for FilterElementProgramMenuUI.</p>
   *
   * @param parentUI a {@link fr.lorlerex.reefdb.ui.swing.util.ReefDbUI} object.
   */
  @SuppressWarnings({"unchecked"})
  public FilterElementProgramMenuUI(ReefDbUI parentUI) {
    // The parent UI is set before initialize so that createModel and the handler's beforeInit can
    // see values the parent provides through the context.
    ReefDbUIUtil.setParentUI(this, parentUI);
    initialize();
  }

  /**
   * <p>Constructor for FilterElementProgramMenuUI.</p>
   */
  public FilterElementProgramMenuUI() {
    initialize();
  }

  /**
   * <p>Constructor for FilterElementProgramMenuUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   */
  public FilterElementProgramMenuUI(JAXXContext parentContext) {
    // The parent context is attached before initialize for the same reason: createModel reads the
    // model from it during construction.
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * <p>$getJAXXObjectDescriptor.</p>
   *
   * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // The descriptor is kept as a compressed encoded string and is decoded again on every call;
    // callers that need it often should keep the result.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
  }

  /** Field <code>activeBindings</code> */
  protected List<Object> activeBindings = new ArrayList<Object>();

  /** Field <code>bindingSources</code> */
  protected Map<String, Object> bindingSources = new HashMap<String, Object>();

  /** Field <code>bindings</code> */
  protected final Map<String, JAXXBinding> bindings = new TreeMap<String, JAXXBinding>();

  /** Field <code>objectMap</code> */
  protected Map<String, Object> objectMap = new HashMap<String, Object>();

  /** Field <code>previousValues</code> */
  protected Map<?, ?> previousValues = new HashMap();

  /** a flag to know when all UI components has been initialized */
  private boolean allComponentsCreated;

  /** Field <code>delegateContext</code> */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  /** Field <code>applyFilterUI</code> */
  protected ApplyFilterUI applyFilterUI;
  /** Field <code>broker</code> */
  protected ReefDbHelpBroker broker;
  /** Field <code>effacerBouton</code> */
  protected JButton effacerBouton;
  /** Field <code>elementsFiltresCodeCombo</code> */
  protected BeanFilterableComboBox<ProgramDTO> elementsFiltresCodeCombo;
  /** Field <code>elementsFiltresCodeLabel</code> */
  protected JLabel elementsFiltresCodeLabel;
  /** Field <code>elementsFiltresLibelleCombo</code> */
  protected BeanFilterableComboBox<ProgramDTO> elementsFiltresLibelleCombo;
  /** Field <code>elementsFiltresLibelleLabel</code> */
  protected JLabel elementsFiltresLibelleLabel;
  /** Field <code>elementsFiltresLocalCombo</code> */
  protected BeanFilterableComboBox<BooleanDTO> elementsFiltresLocalCombo;
  /** Field <code>elementsFiltresLocalLabel</code> */
  protected JLabel elementsFiltresLocalLabel;
  /** Field <code>handler</code> */
  protected final FilterElementProgramMenuUIHandler handler = createHandler();
  /** Field <code>menuPanel</code> */
  protected Table menuPanel;
  /** Field <code>model</code> */
  protected FilterElementProgramMenuUIModel model;
  /** Field <code>rechercherBouton</code> */
  protected JButton rechercherBouton;
  /** Field <code>selectionButtonsPanel</code> */
  protected JPanel selectionButtonsPanel;
  private JLabel menuFillerLabel;
  private JLabel fillerLabel;
  private JPanel contentPanel;
  private JPanel localPanel;
  private JPanel codePanel;
  private JPanel libellePanel;
  private JSeparator separator;

  /**
   * Alias of this, kept so the root table appears in objectMap under "$Table0" like every other
   * component.
   */
  private FilterElementProgramMenuUI rootUI = this;
  private Table menuContainer;

  /**
   * <p>applyDataBinding.</p>
   *
   * @param binding a {@link java.lang.String} object.
   */
  public void applyDataBinding(String binding) {
    // Before completeSetup sets allComponentsCreated, registered bindings are not applied because
    // the components they read or write may still be null; only processDataBinding runs then, and
    // it also skips until setup is done.
    if (allComponentsCreated && bindings.containsKey(binding)) {
      getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);
  }

  /** {@inheritDoc} */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * <p>Getter for the field <code>objectMap</code>.</p>
   *
   * @return a {@link java.util.Map} object.
   */
  public Map<String, Object> get$objectMap() {
    return objectMap;
  }

  /**
   * <p>getDataBinding.</p>
   *
   * @param bindingId a {@link java.lang.String} object.
   * @return a {@link jaxx.runtime.JAXXBinding} object.
   */
  public JAXXBinding getDataBinding(String bindingId) {
    return bindings.get(bindingId);
  }

  /** {@inheritDoc} */
  @Override
  public JAXXBinding[] getDataBindings() {
    // Returns a new array each time; changes to the array do not touch the bindings map.
    return bindings.values().toArray(new JAXXBinding[bindings.size()]);
  }

  /**
   * <p>getObjectById.</p>
   *
   * @param id a {@link java.lang.String} object.
   * @return a {@link java.lang.Object} object.
   */
  public Object getObjectById(String id) {
    return objectMap.get(id);
  }

  /**
   * <p>processDataBinding.</p>
   *
   * @param binding a {@link java.lang.String} object.
   * @param force a boolean.
   */
  public void processDataBinding(String binding, boolean force) {
    // Re-entrancy guard: a binding already being processed is skipped unless forced, so a binding
    // whose update fires the property change it listens to cannot recurse without end.
    if (!force && activeBindings.contains(binding)) {
      return;
    }
    activeBindings.add(binding);
    try {
      if (allComponentsCreated && bindings.containsKey(binding)) {
        getDataBinding(binding).processDataBinding();
      }
    } finally {
      // Removal sits in finally so an exception thrown by the binding never leaves its id stuck in
      // activeBindings, which would block every later non-forced call for that id.
      activeBindings.remove(binding);
    }
  }

  /**
   * <p>processDataBinding.</p>
   *
   * @param binding a {@link java.lang.String} object.
   */
  public void processDataBinding(String binding) {
    processDataBinding(binding, false);
  }

  /**
   * <p>registerDataBinding.</p>
   *
   * @param binding a {@link jaxx.runtime.JAXXBinding} object.
   */
  public void registerDataBinding(JAXXBinding binding) {
    bindings.put(binding.getId(), binding);
  }

  /**
   * <p>removeDataBinding.</p>
   *
   * @param binding a {@link java.lang.String} object.
   */
  public void removeDataBinding(String binding) {
    // Outside the fully built state, removal is silently skipped and the binding stays registered.
    if (allComponentsCreated && bindings.containsKey(binding)) {
      getDataBinding(binding).removeDataBinding();
    }
  }

  /**
   * <p>getContextValue.</p>
   *
   * @param <T> a T object.
   * @param clazz a {@link java.lang.Class} object.
   * @return a T object.
   */
  public <T> T getContextValue(Class<T> clazz) {
    // The single-argument forms pass a null name, reading and writing the unnamed entry for the
    // class in delegateContext.
    return (T) delegateContext.getContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> T getContextValue(Class<T> clazz, String name) {
    return (T) delegateContext.getContextValue(clazz, name);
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
  public <O extends Container> O getParentContainer(Class<O> klass) {
    // Walks up from this component to the nearest ancestor of the given class.
    return (O) SwingUtil.getParentContainer(this, klass);
  }

  /**
   * <p>getParentContainer.</p>
   *
   * @param <O> a O object.
   * @param object a {@link java.lang.Object} object.
   * @param klass a {@link java.lang.Class} object.
   * @return a O object.
   */
  public <O extends Container> O getParentContainer(Object object, Class<O> klass) {
    return (O) SwingUtil.getParentContainer(object, klass);
  }

  /**
   * <p>removeContextValue.</p>
   *
   * @param <T> a T object.
   * @param clazz a {@link java.lang.Class} object.
   */
  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  /**
   * <p>setContextValue.</p>
   *
   * @param <T> a T object.
   * @param o a T object.
   */
  public <T> void setContextValue(T o) {
    delegateContext.setContextValue(o, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }

  /**
   * <p>Getter for the field <code>applyFilterUI</code>.</p>
   *
   * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.menu.ApplyFilterUI} object.
   */
  public ApplyFilterUI getApplyFilterUI() {
    return applyFilterUI;
  }

  /** {@inheritDoc} */
  @Override
  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  /**
   * <p>Getter for the field <code>effacerBouton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getEffacerBouton() {
    return effacerBouton;
  }

  /**
   * <p>Getter for the field <code>elementsFiltresCodeCombo</code>.</p>
   *
   * @return a {@link jaxx.runtime.swing.editor.bean.BeanFilterableComboBox} object.
   */
  public BeanFilterableComboBox<ProgramDTO> getElementsFiltresCodeCombo() {
    return elementsFiltresCodeCombo;
  }

  /**
   * <p>Getter for the field <code>elementsFiltresCodeLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getElementsFiltresCodeLabel() {
    return elementsFiltresCodeLabel;
  }

  /**
   * <p>Getter for the field <code>elementsFiltresLibelleCombo</code>.</p>
   *
   * @return a {@link jaxx.runtime.swing.editor.bean.BeanFilterableComboBox} object.
   */
  public BeanFilterableComboBox<ProgramDTO> getElementsFiltresLibelleCombo() {
    return elementsFiltresLibelleCombo;
  }

  /**
   * <p>Getter for the field <code>elementsFiltresLibelleLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getElementsFiltresLibelleLabel() {
    return elementsFiltresLibelleLabel;
  }

  /**
   * <p>Getter for the field <code>elementsFiltresLocalCombo</code>.</p>
   *
   * @return a {@link jaxx.runtime.swing.editor.bean.BeanFilterableComboBox} object.
   */
  public BeanFilterableComboBox<BooleanDTO> getElementsFiltresLocalCombo() {
    return elementsFiltresLocalCombo;
  }

  /**
   * <p>Getter for the field <code>elementsFiltresLocalLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getElementsFiltresLocalLabel() {
    return elementsFiltresLocalLabel;
  }

  /** {@inheritDoc} */
  @Override
  public FilterElementProgramMenuUIHandler getHandler() {
    return handler;
  }

  /**
   * <p>Getter for the field <code>menuPanel</code>.</p>
   *
   * @return a {@link jaxx.runtime.swing.Table} object.
   */
  public Table getMenuPanel() {
    return menuPanel;
  }

  /** {@inheritDoc} */
  @Override
  public FilterElementProgramMenuUIModel getModel() {
    return model;
  }

  /**
   * <p>Getter for the field <code>rechercherBouton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getRechercherBouton() {
    return rechercherBouton;
  }

  /**
   * <p>Getter for the field <code>selectionButtonsPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  public JPanel getSelectionButtonsPanel() {
    return selectionButtonsPanel;
  }

  /** {@inheritDoc} */
  @Override
  public void registerHelpId(ReefDbHelpBroker broker, Component comp, String helpId) {
    // Uses the broker that is passed in, not the field, so help ids can be sent to any broker.
    broker.installUI(comp, helpId);
  }

  /**
   * <p>showHelp.</p>
   *
   * @param helpId a {@link java.lang.String} object.
   */
  public void showHelp(String helpId) {
    // Throws a NullPointerException if called before createBroker has run, since getBroker would
    // return null.
    getBroker().showHelp(this, helpId);
  }

  /**
   * <p>Getter for the field <code>menuFillerLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  protected JLabel getMenuFillerLabel() {
    return menuFillerLabel;
  }

  /**
   * <p>Getter for the field <code>fillerLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  protected JLabel getFillerLabel() {
    return fillerLabel;
  }

  /**
   * <p>Getter for the field <code>contentPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel getContentPanel() {
    return contentPanel;
  }

  /**
   * <p>Getter for the field <code>localPanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel getLocalPanel() {
    return localPanel;
  }

  /**
   * <p>Getter for the field <code>codePanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel getCodePanel() {
    return codePanel;
  }

  /**
   * <p>Getter for the field <code>libellePanel</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel getLibellePanel() {
    return libellePanel;
  }

  /**
   * <p>Getter for the field <code>separator</code>.</p>
   *
   * @return a {@link javax.swing.JSeparator} object.
   */
  protected JSeparator getSeparator() {
    return separator;
  }

  /**
   * <p>Getter for the field <code>menuContainer</code>.</p>
   *
   * @return a {@link jaxx.runtime.swing.Table} object.
   */
  protected Table getMenuContainer() {
    return menuContainer;
  }

  /** Method <code>addChildrenToMenuPanel</code> */
  protected void addChildrenToMenuPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // Rows 0 to 4 stack the three filter panels, the separator and the buttons, each with zero
    // vertical weight; the filler in row 5 is the only row with weighty 1.0, so it takes the extra
    // height and keeps the fields packed at the top.
    menuPanel.add(localPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    menuPanel.add(codePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    menuPanel.add(libellePanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    menuPanel.add(separator, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    // The button row uses fill NONE and weightx 0, so the FlowLayout panel keeps its preferred
    // width and is centred rather than stretched.
    menuPanel.add(selectionButtonsPanel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
    menuPanel.add(menuFillerLabel, new GridBagConstraints(0, 5, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
  }

  /** Method <code>addChildrenToSelectionButtonsPanel</code> */
  protected void addChildrenToSelectionButtonsPanel() {
    // Button order here sets the left-to-right order in the FlowLayout: clear first, then search.
    if (!allComponentsCreated) {
      return;
    }
    selectionButtonsPanel.add(effacerBouton);
    selectionButtonsPanel.add(rechercherBouton);
  }

  /** Method <code>createApplyFilterUI</code> */
  protected void createApplyFilterUI() {
    objectMap.put("applyFilterUI", applyFilterUI = new ApplyFilterUI(this));
    applyFilterUI.setName("applyFilterUI");
  }

  /** Method <code>createBroker</code> */
  protected void createBroker() {
    // The help broker is built with a fixed key that holds the help set root; registerHelpId and
    // showHelp both go through this instance.
    objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

  /** Method <code>createEffacerBouton</code> */
  protected void createEffacerBouton() {
    objectMap.put("effacerBouton", effacerBouton = new JButton());
    effacerBouton.setName("effacerBouton");
    effacerBouton.setText(I18n.t("reefdb.action.search.clear.label", new Object[0]));
    effacerBouton.setToolTipText(I18n.t("reefdb.action.search.clear.tip", new Object[0]));
    // The action class is stored as a client property rather than set as a listener; the button
    // does nothing when clicked unless other code reads this property.
    effacerBouton.putClientProperty("applicationAction", EffacerAction.class);
  }

  /** Method <code>createElementsFiltresCodeCombo</code> */
  protected void createElementsFiltresCodeCombo() {
    // The raw BeanFilterableComboBox is given this UI as its JAXX context; setFilterable enables
    // typing to narrow the list and setShowReset adds a control that clears the selection.
    objectMap.put("elementsFiltresCodeCombo", elementsFiltresCodeCombo = new BeanFilterableComboBox(this));
    elementsFiltresCodeCombo.setName("elementsFiltresCodeCombo");
    elementsFiltresCodeCombo.setFilterable(true);
    elementsFiltresCodeCombo.setShowReset(true);
  }

  /** Method <code>createElementsFiltresCodeLabel</code> */
  protected void createElementsFiltresCodeLabel() {
    objectMap.put("elementsFiltresCodeLabel", elementsFiltresCodeLabel = new JLabel());
    elementsFiltresCodeLabel.setName("elementsFiltresCodeLabel");
    elementsFiltresCodeLabel.setText(I18n.t("reefdb.property.code", new Object[0]));
  }

  /** Method <code>createElementsFiltresLibelleCombo</code> */
  protected void createElementsFiltresLibelleCombo() {
    objectMap.put("elementsFiltresLibelleCombo", elementsFiltresLibelleCombo = new BeanFilterableComboBox(this));
    elementsFiltresLibelleCombo.setName("elementsFiltresLibelleCombo");
    elementsFiltresLibelleCombo.setFilterable(true);
    elementsFiltresLibelleCombo.setShowReset(true);
  }

  /** Method <code>createElementsFiltresLibelleLabel</code> */
  protected void createElementsFiltresLibelleLabel() {
    objectMap.put("elementsFiltresLibelleLabel", elementsFiltresLibelleLabel = new JLabel());
    elementsFiltresLibelleLabel.setName("elementsFiltresLibelleLabel");
    elementsFiltresLibelleLabel.setText(I18n.t("reefdb.property.name", new Object[0]));
  }

  /** Method <code>createElementsFiltresLocalCombo</code> */
  protected void createElementsFiltresLocalCombo() {
    objectMap.put("elementsFiltresLocalCombo", elementsFiltresLocalCombo = new BeanFilterableComboBox(this));
    elementsFiltresLocalCombo.setName("elementsFiltresLocalCombo");
    elementsFiltresLocalCombo.setFilterable(true);
    elementsFiltresLocalCombo.setShowReset(true);
  }

  /** Method <code>createElementsFiltresLocalLabel</code> */
  protected void createElementsFiltresLocalLabel() {
    objectMap.put("elementsFiltresLocalLabel", elementsFiltresLocalLabel = new JLabel());
    elementsFiltresLocalLabel.setName("elementsFiltresLocalLabel");
    elementsFiltresLocalLabel.setText(I18n.t("reefdb.property.local", new Object[0]));
  }

  /**
   * <p>createHandler.</p>
   *
   * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.filter.program.element.menu.FilterElementProgramMenuUIHandler} object.
   */
  protected FilterElementProgramMenuUIHandler createHandler() {
    return new FilterElementProgramMenuUIHandler();
  }

  /** Method <code>createMenuPanel</code> */
  protected void createMenuPanel() {
    objectMap.put("menuPanel", menuPanel = new Table());
    menuPanel.setName("menuPanel");
  }

  /** Method <code>createModel</code> */
  protected void createModel() {
    objectMap.put("model", model = getContextValue(FilterElementProgramMenuUIModel.class));
  }

  /** Method <code>createRechercherBouton</code> */
  protected void createRechercherBouton() {
    objectMap.put("rechercherBouton", rechercherBouton = new JButton());
    rechercherBouton.setName("rechercherBouton");
    rechercherBouton.setText(I18n.t("reefdb.action.search.label", new Object[0]));
    rechercherBouton.setToolTipText(I18n.t("reefdb.action.search.tip", new Object[0]));
    // The search button is wired the same way, through the "applicationAction" client property.
    rechercherBouton.putClientProperty("applicationAction", RechercherAction.class);
  }

  /** Method <code>createSelectionButtonsPanel</code> */
  protected void createSelectionButtonsPanel() {
    objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel());
    selectionButtonsPanel.setName("selectionButtonsPanel");
    selectionButtonsPanel.setLayout(new FlowLayout());
  }

  /** Method <code>completeSetup</code> */
  private void completeSetup() {
    // The flag is raised first because addChildrenToMenuPanel and
    // addChildrenToSelectionButtonsPanel return early while it is false and would leave their
    // panels empty.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }

    // Root layout: the content panel takes row 0 and stretches only sideways; the filler label in
    // row 1 has weighty 1.0 and soaks up the spare height, keeping the content at the top.
    add(contentPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    add(fillerLabel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    // The apply-filter panel sits above the menu container inside the BorderLayout of
    // contentPanel.
    contentPanel.add(applyFilterUI, BorderLayout.PAGE_START);
    contentPanel.add(menuContainer, BorderLayout.CENTER);
    menuContainer.add(menuPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    addChildrenToMenuPanel();
    localPanel.add(elementsFiltresLocalLabel, BorderLayout.PAGE_START);
    localPanel.add(elementsFiltresLocalCombo, BorderLayout.CENTER);
    codePanel.add(elementsFiltresCodeLabel, BorderLayout.PAGE_START);
    codePanel.add(elementsFiltresCodeCombo, BorderLayout.CENTER);
    libellePanel.add(elementsFiltresLibelleLabel, BorderLayout.PAGE_START);
    libellePanel.add(elementsFiltresLibelleCombo, BorderLayout.CENTER);
    addChildrenToSelectionButtonsPanel();
    // Each combo is told the type of bean it lists: the local combo lists BooleanDTO values, and
    // the code and name combos both list ProgramDTO.
    elementsFiltresLocalCombo.setBeanType(BooleanDTO.class);
    elementsFiltresCodeCombo.setBeanType(ProgramDTO.class);
    elementsFiltresLibelleCombo.setBeanType(ProgramDTO.class);
    effacerBouton.setAlignmentX(0.5F);
    rechercherBouton.setAlignmentX(0.5F);
    menuPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.config.menu.title", new Object[0])));
    // setLabelFor links each label to its combo, which lets the label's mnemonic move focus to the
    // combo and lets accessibility tools name the combo.
    elementsFiltresLocalLabel.setLabelFor(elementsFiltresLocalCombo);
    elementsFiltresCodeLabel.setLabelFor(elementsFiltresCodeCombo);
    elementsFiltresLibelleLabel.setLabelFor(elementsFiltresLibelleCombo);
    effacerBouton.setIcon(SwingUtil.createActionIcon("reset"));
    rechercherBouton.setIcon(SwingUtil.createActionIcon("find"));
  }

  /** Method <code>initialize</code> */
  private void initialize() {
    // Guards against building the component tree twice; once completeSetup has run, a second call
    // adds nothing and the handler hooks do not fire again.
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // The handler sees the UI before any child exists, so beforeInit may only touch the context
    // and fields already set, such as objectMap and delegateContext; afterInit runs once all
    // children are created and laid out.
    handler.beforeInit(this);
    // Every component is registered in objectMap under its id, so getObjectById can find it; the
    // unnamed containers get generated "$" ids, which also become their Swing names.
    objectMap.put("$Table0", rootUI);
    // The model is read from the context rather than built here, so a
    // FilterElementProgramMenuUIModel must be put in the context before this runs; otherwise model
    // is null and so is the "model" entry in objectMap.
    createModel();
    createBroker();
    objectMap.put("$JPanel0", contentPanel = new JPanel());
    contentPanel.setName("$JPanel0");
    contentPanel.setLayout(new BorderLayout());
    createApplyFilterUI();
    objectMap.put("$Table1", menuContainer = new Table());
    menuContainer.setName("$Table1");
    createMenuPanel();
    objectMap.put("$JPanel1", localPanel = new JPanel());
    localPanel.setName("$JPanel1");
    localPanel.setLayout(new BorderLayout());
    createElementsFiltresLocalLabel();
    createElementsFiltresLocalCombo();
    objectMap.put("$JPanel2", codePanel = new JPanel());
    codePanel.setName("$JPanel2");
    codePanel.setLayout(new BorderLayout());
    createElementsFiltresCodeLabel();
    createElementsFiltresCodeCombo();
    objectMap.put("$JPanel3", libellePanel = new JPanel());
    libellePanel.setName("$JPanel3");
    libellePanel.setLayout(new BorderLayout());
    createElementsFiltresLibelleLabel();
    createElementsFiltresLibelleCombo();
    // 0 is SwingConstants.HORIZONTAL, so this is a horizontal line between the filter fields and
    // the buttons.
    objectMap.put("$JSeparator0", separator = new JSeparator(0));
    separator.setName("$JSeparator0");
    createSelectionButtonsPanel();
    createEffacerBouton();
    createRechercherBouton();
    objectMap.put("$JLabel0", menuFillerLabel = new JLabel());
    menuFillerLabel.setName("$JLabel0");
    objectMap.put("$JLabel1", fillerLabel = new JLabel());
    fillerLabel.setName("$JLabel1");
    setName("$Table0");
    // completeSetup must follow every create step, because it assembles the tree from the fields
    // those steps fill and would throw a NullPointerException on any still null.
    completeSetup();
    handler.afterInit(this);
  }

}
