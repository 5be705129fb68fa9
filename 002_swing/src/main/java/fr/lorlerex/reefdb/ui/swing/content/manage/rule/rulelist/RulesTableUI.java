/*
 * Builds a titled panel that lists rules in a JXTable inside a scroll pane, with New, Duplicate
 * and Delete buttons below it and a popup menu holding an edit-code item. The constructors call
 * $initialize, which lets the handler prepare and takes the model from the UI context. It then
 * creates each component, records it by id in $objectMap and registers four enable-state bindings.
 * $completeSetup nests the components, applies those bindings and sets icons before
 * handler.afterInit runs. The bindings listen to the model's parentModel, selectedRows and
 * singleSelectedRow properties and recompute whether each button or menu item is enabled. Clicks
 * on the New button, the edit item and the table reach the doActionPerformed and doMouseClicked
 * methods by name, and those methods call the model or the handler.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.rule.rulelist;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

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
import org.jdesktop.swingx.JXTable;
import org.nuiton.i18n.I18n;

/**
 * Serves as its own root container (also stored as listeReglesMainTable) and as the JAXX object,
 * context holder and help UI for the rule list; getModel and getHandler return the model and
 * handler types it declares.
 */
public class RulesTableUI extends Table implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<RulesTableUIModel, RulesTableUIHandler>, JAXXObject
{

	/** Constant <code>BINDING_EDIT_RULE_LIST_CODE_ENABLED="editRuleListCode.enabled"</code> */
  public static final String BINDING_EDIT_RULE_LIST_CODE_ENABLED = "editRuleListCode.enabled";
	/** Constant <code>BINDING_LISTE_REGLES_DUPLIQUER_BOUTON_ENABLED="listeReglesDupliquerBouton.enabled"</code> */
  public static final String BINDING_LISTE_REGLES_DUPLIQUER_BOUTON_ENABLED = "listeReglesDupliquerBouton.enabled";
	/** Constant <code>BINDING_LISTE_REGLES_NOUVEAU_BOUTON_ENABLED="listeReglesNouveauBouton.enabled"</code> */
  public static final String BINDING_LISTE_REGLES_NOUVEAU_BOUTON_ENABLED = "listeReglesNouveauBouton.enabled";
	/** Constant <code>BINDING_LISTE_REGLES_SUPPRIMER_BOUTON_ENABLED="listeReglesSupprimerBouton.enabled"</code> */
  public static final String BINDING_LISTE_REGLES_SUPPRIMER_BOUTON_ENABLED = "listeReglesSupprimerBouton.enabled";
  /** Constant <code>$jaxxObjectDescriptor="H4sIAAAAAAAAAK1Wz1MjRRRusgkssO4PWFhwFw24riBVjVvlwSqW/QGRWjAgRbCKkoN2ZpowbM9070zPEsS1vHj35FnvXqzy5sny4NmDF8t/Ycvy4NXyvZ5kJkMyIYo5dCX93vf1e9/0+ybfviCFwCfTh6xep37oacfldP3R7u771UNu6RIPLN9RWvok+vTlSG6PDNvxfqDJa3tlhC804Asr0lXS414LerFMhgJ9LHhwwLnWZCqNsIJgoRKHF+sq9JuscVGdWL/+84/cl/bn3+QIqSuo7jK0UjwLlXSSL5OcY2syAic9YwuCeTUow3e8GtT7Eu6tCBYEm8zlT8lnZKBM+hXzgUyTmd5bNhwGX1eaXBdOoPk2r0GzG8zxdlhVcE1K+z519n3ucp/6nO/bVRo6NDiCWqglPQ3U1GUeq3FoTUQLMtFt+BIYkg/WlDLn9GtScKXNhSZr/wftBnIl3P1VXz7hvibzXci34Xep+hhwyyY7gV/zW6i3mIdl3kCt6w3oesXypRAYQshgjBzSCNqSKgQdx1MQs7nBvTA55yq3HY1tlKGfFWhBk7EUBtPXNHcxfyyGXWotT5Ob0q/RQ7juT7RUEbJO13dNHBEjMfBGy4M1bS2HWksP5mMkXSrG0o1dvB3tvoW/i7i8EscmWmg3ZfiMs3BZhkCsyWiKNzoOUdMx+OUWcClUwnkacj+CY8br2dkVUNKHm52d3Sz6boeiIVZmVWjodPNmF5PeVDCqN1OjCiZAExNIprRvjxTMQwEx9tp9Ax9x5BgTpxwDCU307/HRX3/4/fvVpk1cgbPHOqa2uByMr/Klgovu4NFXIo8ItSMWNpha3CODARdgkcYCb3UorNIIQ3Fw3jWEU4TTxyw4AIrCwG8//jT+8S8XSG6VDAnJ7FWG+WtkUB/4oIIUdl09eGgqunR0EdarWBtOoPRtnMAHJ8vmWwQ8ppbPmeY7jhbcjiKzenamMZvxgFONCTNzc8/roNqtDqrFpVcHf/5rtPLdw6ZyfdDJZGZ6ol7hQ9LveMLxuLHYhnt2tNRhFfDQlolLdvJNkmGcqjHvb5v1nTax8uAaoI0jvTW0O3KB2eD3ec3rGp0oEsaSris96vEjTYa1lGLHUTuZGQPcw5OBZv7EuCytcb1lXgvGKGfnqBOAhXHuvQsOhLmzqDQWeM9IiN/uky6jfVZXBRirj5iCebYY9vbIdAhmdWKGHDY5XuZom1qo4/NTQuQtqY5jJaYafUYZ1G6yUIHzelqVYlZ243KpVpHK2SIl8hTv3CnGadFt4va2PAogL3A+wYylpeLdjip28bj/quPESQlqOFvEftukxTJeT1+XZjStXkZSoth7vSo2nSUZJLpKH2dcuy42/2/HKY/v2Lj9yTajwXD06k1rMJWZefr6bCdiVOANInhLq6DC9FLRC4VI35/2PFBkkx8hf4YmbX8WzlICXViwY1BNk8v3bKZZsep4Nhx9v42/D9dXz2TE7RNcPu3MMNNDTUNMODXPhUuz24Xpdk+1fNGF4Y1zM8ydW4/5HvTIO1b05yWDY7KnKr46t5bdGHrTshsDavkP3xnRv8kNAAA=</code> */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1Wz1MjRRRusgkssO4PWFhwFw24riBVjVvlwSqW/QGRWjAgRbCKkoN2ZpowbM9070zPEsS1vHj35FnvXqzy5sny4NmDF8t/Ycvy4NXyvZ5kJkMyIYo5dCX93vf1e9/0+ybfviCFwCfTh6xep37oacfldP3R7u771UNu6RIPLN9RWvok+vTlSG6PDNvxfqDJa3tlhC804Asr0lXS414LerFMhgJ9LHhwwLnWZCqNsIJgoRKHF+sq9JuscVGdWL/+84/cl/bn3+QIqSuo7jK0UjwLlXSSL5OcY2syAic9YwuCeTUow3e8GtT7Eu6tCBYEm8zlT8lnZKBM+hXzgUyTmd5bNhwGX1eaXBdOoPk2r0GzG8zxdlhVcE1K+z519n3ucp/6nO/bVRo6NDiCWqglPQ3U1GUeq3FoTUQLMtFt+BIYkg/WlDLn9GtScKXNhSZr/wftBnIl3P1VXz7hvibzXci34Xep+hhwyyY7gV/zW6i3mIdl3kCt6w3oesXypRAYQshgjBzSCNqSKgQdx1MQs7nBvTA55yq3HY1tlKGfFWhBk7EUBtPXNHcxfyyGXWotT5Ob0q/RQ7juT7RUEbJO13dNHBEjMfBGy4M1bS2HWksP5mMkXSrG0o1dvB3tvoW/i7i8EscmWmg3ZfiMs3BZhkCsyWiKNzoOUdMx+OUWcClUwnkacj+CY8br2dkVUNKHm52d3Sz6boeiIVZmVWjodPNmF5PeVDCqN1OjCiZAExNIprRvjxTMQwEx9tp9Ax9x5BgTpxwDCU307/HRX3/4/fvVpk1cgbPHOqa2uByMr/Klgovu4NFXIo8ItSMWNpha3CODARdgkcYCb3UorNIIQ3Fw3jWEU4TTxyw4AIrCwG8//jT+8S8XSG6VDAnJ7FWG+WtkUB/4oIIUdl09eGgqunR0EdarWBtOoPRtnMAHJ8vmWwQ8ppbPmeY7jhbcjiKzenamMZvxgFONCTNzc8/roNqtDqrFpVcHf/5rtPLdw6ZyfdDJZGZ6ol7hQ9LveMLxuLHYhnt2tNRhFfDQlolLdvJNkmGcqjHvb5v1nTax8uAaoI0jvTW0O3KB2eD3ec3rGp0oEsaSris96vEjTYa1lGLHUTuZGQPcw5OBZv7EuCytcb1lXgvGKGfnqBOAhXHuvQsOhLmzqDQWeM9IiN/uky6jfVZXBRirj5iCebYY9vbIdAhmdWKGHDY5XuZom1qo4/NTQuQtqY5jJaYafUYZ1G6yUIHzelqVYlZ243KpVpHK2SIl8hTv3CnGadFt4va2PAogL3A+wYylpeLdjip28bj/quPESQlqOFvEftukxTJeT1+XZjStXkZSoth7vSo2nSUZJLpKH2dcuy42/2/HKY/v2Lj9yTajwXD06k1rMJWZefr6bCdiVOANInhLq6DC9FLRC4VI35/2PFBkkx8hf4YmbX8WzlICXViwY1BNk8v3bKZZsep4Nhx9v42/D9dXz2TE7RNcPu3MMNNDTUNMODXPhUuz24Xpdk+1fNGF4Y1zM8ydW4/5HvTIO1b05yWDY7KnKr46t5bdGHrTshsDavkP3xnRv8kNAAA=";
  /** Constant <code>log</code> */
  private static final Log log = LogFactory.getLog(RulesTableUI.class);

  private static final long serialVersionUID = 1L;

  /** {@inheritDoc} */
  public void applyDataBinding(String id) {
      // Attaches the binding's listeners only once all components exist and the id is registered;
      // unknown ids, or calls made during construction, skip straight to processing.
      if (allComponentsCreated && $bindings.containsKey(id))
          getDataBinding(id).applyDataBinding();
      // Runs even when the apply step was skipped; processDataBinding repeats the same
      // created-and-registered check before doing anything.
      processDataBinding(id);
  }

  /** {@inheritDoc} */
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
      // Overrides only to widen access to public; the behaviour is the superclass's.
      super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * Ids of bindings being processed right now; processDataBinding checks it to stop a binding that
   * triggers itself from recursing.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();

  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

  /**
   * Sorted by id, so getDataBindings and the apply pass in $completeSetup visit
   * editRuleListCode.enabled first and listeReglesSupprimerBouton.enabled last; registering an id
   * that is already present replaces the earlier binding.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

  /**
   * Every component, plus the model and the broker, is stored here under its field name;
   * getObjectById returns null for an id that is not present.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();

  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();

  /**
   * False until $completeSetup starts. While it is false, the addChildrenTo methods and the
   * binding apply, process and remove calls do nothing. Once it is true, $initialize returns at
   * once, so the components cannot be built twice.
   */
  private boolean allComponentsCreated = false;

  /**
   * Backs every getContextValue, setContextValue and removeContextValue overload; createModel
   * reads the model from it.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected ReefDbHelpBroker broker;

  protected JMenuItem editRuleListCode;

  /**
   * Assigned during field initialisation, before any constructor body, so it already exists when
   * $initialize calls beforeInit; an overriding createHandler runs before a subclass's own fields
   * are set.
   */
  protected final RulesTableUIHandler handler = createHandler();

  protected JButton listeReglesDupliquerBouton;

  /**
   * Alias of this panel, so it can be registered in $objectMap under listeReglesMainTable like the
   * other components.
   */
  protected RulesTableUI listeReglesMainTable = this;

  protected JButton listeReglesNouveauBouton;

  protected JPanel listeReglesPanelButtons;

  protected JButton listeReglesSupprimerBouton;

  /**
   * Looked up from the context by createModel rather than constructed; each binding checks it for
   * null before use.
   */
  protected RulesTableUIModel model;

  protected JXTable rulesTableUI;

  protected JScrollPane rulesTableUIPanel;

  /**
   * Holds the edit-code item and is handed to the handler on every table click.
   */
  protected JPopupMenu tablePopup;
  /**
   * Helper containers: $JPanel0 receives the three buttons and $JPanel1 receives $JLabel0.
   */
  private JLabel $JLabel0;
  private JPanel $JPanel0;
  private JPanel $JPanel1;

  /** Constructor of the UI */
  public RulesTableUI(ApplicationUI parentUI) {
      // Runs before $initialize, so anything it places in this UI's context is already there when
      // createModel reads the model.
      ApplicationUIUtil.setParentUI(this, parentUI);
      $initialize();
  }

  /** Constructor of the UI */
  public RulesTableUI() {
      // Builds the same component tree as the other constructors; they differ only in what is done
      // before $initialize.
      super();
      $initialize();
  }

  /** Constructor of the UI */
  public RulesTableUI(JAXXContext parentContext) {
      // Called before $initialize so the context is prepared before createModel reads from it.
      JAXXUtil.initContext(this, parentContext);
      $initialize();
  }

  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
      // Decodes the compressed descriptor on every call; the result is not cached here.
      return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

	/**
	 * <p>getDataBinding.</p>
	 *
	 * @param id a {@link java.lang.String} object.
	 * @return a {@link jaxx.runtime.JAXXBinding} object.
	 */
	@Override
	public JAXXBinding getDataBinding(String id) {
      // Returns null for an id that was never registered.
      return $bindings.get(id);
  }

  @SuppressWarnings({"unchecked"})
  public JAXXBinding[] getDataBindings() {
      // Fills a new array in the TreeMap's id order; changing the array leaves the registered
      // bindings untouched.
      return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

	/**
	 * <p>Getter for the field <code>$objectMap</code>.</p>
	 *
	 * @return a {@link java.util.Map} object.
	 */
	@Override
	public Map<String, Object> get$objectMap() {
      return $objectMap;
  }

  @Override
  public Object getObjectById(String id) {
      // Reads the map the create methods fill, so valid ids are field names such as rulesTableUI
      // or $JPanel0.
      return $objectMap.get(id);
  }

  public void processDataBinding(String id) {
      processDataBinding(id, false);
  }

  public void processDataBinding(String id, boolean force) {
      // With force false, an id already in $activeBindings returns at once. This breaks the loop
      // where refreshing a control fires a change that would refresh it again; force true
      // processes anyway.
      if (!force && $activeBindings.contains(id)) return;
      // Marked active before processing, so nested calls for the same id are skipped.
      $activeBindings.add(id);
      try {
          if (allComponentsCreated && $bindings.containsKey(id))
              getDataBinding(id).processDataBinding();
      } finally {
          // Removed in finally, so an exception cannot leave the id marked active and silence the
          // binding; List.remove drops one occurrence, which matches this call's single add even
          // when force stacks a repeated id.
          $activeBindings.remove(id);
      }
  }

  /** {@inheritDoc} */
  public void registerDataBinding(JAXXBinding binding) {
      // Stores the binding under its own id without applying it; applying happens later through
      // applyDataBinding or $completeSetup.
      $bindings.put(binding.getId(), binding);
  }

  /** {@inheritDoc} */
  public void removeDataBinding(String id) {
      // Detaches the binding's listeners but keeps it in $bindings, so applyDataBinding with the
      // same id can attach them again.
      if (allComponentsCreated && $bindings.containsKey(id))
          getDataBinding(id).removeDataBinding();
  }

  /** {@inheritDoc} */
  public <T> T getContextValue(Class<T> type) {
      // Passes a null name, so this reads the unnamed value stored for that type.
      return delegateContext.getContextValue(type, null);
  }

  /** {@inheritDoc} */
  public <T> T getContextValue(Class<T> type, String name) {
      return delegateContext.getContextValue(type, name);
  }

	/**
	 * <p>Getter for the field <code>delegateContext</code>.</p>
	 *
	 * @return a {@link jaxx.runtime.JAXXContext} object.
	 */
	@Override
	public JAXXContext getDelegateContext() {
      return delegateContext;
  }

  /** {@inheritDoc} */
  public <O extends Container> O getParentContainer(Class<O> klass) {
      // Starts the search for the ancestor from this panel; the overload below starts from any
      // given object.
      return SwingUtil.getParentContainer(this, klass);
  }

  /** {@inheritDoc} */
  public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
      return SwingUtil.getParentContainer(o, klass);
  }

  /** {@inheritDoc} */
  public <T> void removeContextValue(Class<T> type) {
      delegateContext.removeContextValue(type, null);
  }

  /** {@inheritDoc} */
  public <T> void removeContextValue(Class<T> type, String name) {
      delegateContext.removeContextValue(type, name);
  }

  /** {@inheritDoc} */
  public <T> void setContextValue(T value) {
      // Stores the value with a null name, the same slot the one-argument getContextValue reads.
      delegateContext.setContextValue(value, null);
  }

  /** {@inheritDoc} */
  public <T> void setContextValue(T value, String name) {
      delegateContext.setContextValue(value, name);
  }

	/**
	 * <p>doActionPerformed__on__editRuleListCode.</p>
	 *
	 * @param event a {@link java.awt.event.ActionEvent} object.
	 */
	public void doActionPerformed__on__editRuleListCode(ActionEvent event) {
if (log.isDebugEnabled()) {
			log.debug(event);
		}
		// The listener built in createEditRuleListCode reaches this method through its name
		// string, so renaming the method breaks that link; the edit itself is left wholly to the
		// handler.
		handler.editRuleListCode();
	}

	/**
	 * <p>doActionPerformed__on__listeReglesNouveauBouton.</p>
	 *
	 * @param event a {@link java.awt.event.ActionEvent} object.
	 */
	public void doActionPerformed__on__listeReglesNouveauBouton(ActionEvent event) {
if (log.isDebugEnabled()) {
			log.debug(event);
		}
		// Calls the model directly, not the handler; the listener from
		// createListeReglesNouveauBouton finds this method by name.
		this.model.addNewRow();
	}

	/**
	 * <p>doMouseClicked__on__rulesTableUI.</p>
	 *
	 * @param event a {@link java.awt.event.MouseEvent} object.
	 */
	public void doMouseClicked__on__rulesTableUI(MouseEvent event) {
if (log.isDebugEnabled()) {
			log.debug(event);
		}
		// Hands both the click and the popup to the handler, which decides what the click selects
		// or shows.
		handler.autoSelectRowInTable(event, tablePopup);
	}

	/**
	 * <p>Getter for the field <code>broker</code>.</p>
	 *
	 * @return a {@link fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker} object.
	 */
	@Override
	public ReefDbHelpBroker getBroker() {
      return broker;
  }

	/**
	 * <p>Getter for the field <code>editRuleListCode</code>.</p>
	 *
	 * @return a {@link javax.swing.JMenuItem} object.
	 */
	public JMenuItem getEditRuleListCode() {
      return editRuleListCode;
  }

	/**
	 * <p>Getter for the field <code>handler</code>.</p>
	 *
	 * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.rule.rulelist.RulesTableUIHandler} object.
	 */
	@Override
	public RulesTableUIHandler getHandler() {
      return handler;
  }

	/**
	 * <p>Getter for the field <code>listeReglesDupliquerBouton</code>.</p>
	 *
	 * @return a {@link javax.swing.JButton} object.
	 */
	public JButton getListeReglesDupliquerBouton() {
      return listeReglesDupliquerBouton;
  }

	/**
	 * <p>Getter for the field <code>listeReglesNouveauBouton</code>.</p>
	 *
	 * @return a {@link javax.swing.JButton} object.
	 */
	public JButton getListeReglesNouveauBouton() {
      return listeReglesNouveauBouton;
  }

	/**
	 * <p>Getter for the field <code>listeReglesPanelButtons</code>.</p>
	 *
	 * @return a {@link javax.swing.JPanel} object.
	 */
	public JPanel getListeReglesPanelButtons() {
      return listeReglesPanelButtons;
  }

	/**
	 * <p>Getter for the field <code>listeReglesSupprimerBouton</code>.</p>
	 *
	 * @return a {@link javax.swing.JButton} object.
	 */
	public JButton getListeReglesSupprimerBouton() {
      return listeReglesSupprimerBouton;
  }

	/**
	 * <p>Getter for the field <code>model</code>.</p>
	 *
	 * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.rule.rulelist.RulesTableUIModel} object.
	 */
	@Override
	public RulesTableUIModel getModel() {
      return model;
  }

	/**
	 * <p>Getter for the field <code>rulesTableUI</code>.</p>
	 *
	 * @return a {@link org.jdesktop.swingx.JXTable} object.
	 */
	public JXTable getRulesTableUI() {
      return rulesTableUI;
  }

	/**
	 * <p>Getter for the field <code>rulesTableUIPanel</code>.</p>
	 *
	 * @return a {@link javax.swing.JScrollPane} object.
	 */
	public JScrollPane getRulesTableUIPanel() {
      return rulesTableUIPanel;
  }

	/**
	 * <p>Getter for the field <code>tablePopup</code>.</p>
	 *
	 * @return a {@link javax.swing.JPopupMenu} object.
	 */
	public JPopupMenu getTablePopup() {
      return tablePopup;
  }

	/** {@inheritDoc} */
	@Override
	public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId) {
      // Uses the broker passed as a parameter, not the field, to install help on the component.
      broker.installUI(c, helpId);
  }

  public void showHelp(String helpId) {
      // Depends on the broker field assigned in createBroker during $initialize; help is shown
      // relative to this panel.
      getBroker().showHelp(this, helpId);
  }

	/**
	 * <p>Getter for the field <code>$JLabel0</code>.</p>
	 *
	 * @return a {@link javax.swing.JLabel} object.
	 */
	protected JLabel get$JLabel0() {
      return $JLabel0;
  }

	/**
	 * <p>Getter for the field <code>$JPanel0</code>.</p>
	 *
	 * @return a {@link javax.swing.JPanel} object.
	 */
	protected JPanel get$JPanel0() {
      return $JPanel0;
  }

	/**
	 * <p>Getter for the field <code>$JPanel1</code>.</p>
	 *
	 * @return a {@link javax.swing.JPanel} object.
	 */
	protected JPanel get$JPanel1() {
      return $JPanel1;
  }

	/**
	 * <p>addChildrenToListeReglesMainTable.</p>
	 */
	protected void addChildrenToListeReglesMainTable() {
      // Adds nothing while components are still being created; $completeSetup sets the flag first
      // and then calls this method.
      if (!allComponentsCreated) return;
      // The scroll pane sits in row 0 with weight 1.0 in both directions and fill BOTH, so it
      // takes all spare space, with 3-pixel insets on every side.
      add(rulesTableUIPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
      // The button panel sits in row 1 with vertical weight 0 and horizontal fill only, so when
      // the panel grows the extra height goes to the table and the buttons keep their preferred
      // height.
      add(listeReglesPanelButtons, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
  }

	/**
	 * <p>addChildrenToListeReglesPanelButtons.</p>
	 */
	protected void addChildrenToListeReglesPanelButtons() {
      if (!allComponentsCreated) return;
      // "Before" is BorderLayout.BEFORE_LINE_BEGINS, the leading edge, so the buttons sit at the
      // start and $JPanel1 takes the remaining width.
      listeReglesPanelButtons.add($JPanel0, "Before");
      listeReglesPanelButtons.add($JPanel1, "Center");
  }

	/**
	 * <p>addChildrenToRulesTableUIPanel.</p>
	 */
	protected void addChildrenToRulesTableUIPanel() {
      if (!allComponentsCreated) return;
      // Puts the table into the viewport, making it the scrolled view.
      rulesTableUIPanel.getViewport().add(rulesTableUI);
  }

	/**
	 * <p>addChildrenToTablePopup.</p>
	 */
	protected void addChildrenToTablePopup() {
      if (!allComponentsCreated) return;
      // The edit-code item is the only entry this popup receives.
      tablePopup.add(editRuleListCode);
  }

	/**
	 * <p>createBroker.</p>
	 */
	protected void createBroker() {
      // Creates the help broker with its help id and stores it as broker; showHelp and getBroker
      // depend on this having run.
      $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

	/**
	 * <p>createEditRuleListCode.</p>
	 */
	protected void createEditRuleListCode() {
      $objectMap.put("editRuleListCode", editRuleListCode = new JMenuItem());
      editRuleListCode.setName("editRuleListCode");
      // Label and tooltip come from I18n keys, so the shown text changes in the translations, not
      // here.
      editRuleListCode.setText(I18n.t("reefdb.rule.rule.editCode", new Object[0]));
      editRuleListCode.setToolTipText(I18n.t("reefdb.rule.rule.editCode.tip", new Object[0]));
      // The listener calls doActionPerformed__on__editRuleListCode by name; the
      // editRuleListCode.enabled binding decides whether the item is enabled.
      editRuleListCode.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__editRuleListCode"));
  }

	/**
	 * <p>createHandler.</p>
	 *
	 * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.rule.rulelist.RulesTableUIHandler} object.
	 */
	protected RulesTableUIHandler createHandler() {
      // Protected so a subclass can supply another handler; it is called from a field initialiser,
      // before any constructor body runs.
      return new RulesTableUIHandler();
  }

	/**
	 * <p>createListeReglesDupliquerBouton.</p>
	 */
	protected void createListeReglesDupliquerBouton() {
      $objectMap.put("listeReglesDupliquerBouton", listeReglesDupliquerBouton = new JButton());
      listeReglesDupliquerBouton.setName("listeReglesDupliquerBouton");
      listeReglesDupliquerBouton.setText(I18n.t("reefdb.action.duplicate.label", new Object[0]));
      listeReglesDupliquerBouton.setToolTipText(I18n.t("reefdb.action.duplicate.rule.tip", new Object[0]));
      // No action listener is added here. Instead, DuplicateRuleAction.class is stored under the
      // applicationAction client property, and the listeReglesDupliquerBouton.enabled binding sets
      // whether the button is enabled.
      listeReglesDupliquerBouton.putClientProperty("applicationAction", DuplicateRuleAction.class);
  }

	/**
	 * <p>createListeReglesNouveauBouton.</p>
	 */
	protected void createListeReglesNouveauBouton() {
      $objectMap.put("listeReglesNouveauBouton", listeReglesNouveauBouton = new JButton());
      listeReglesNouveauBouton.setName("listeReglesNouveauBouton");
      listeReglesNouveauBouton.setText(I18n.t("reefdb.common.new", new Object[0]));
      // The text and the tooltip use the same key.
      listeReglesNouveauBouton.setToolTipText(I18n.t("reefdb.common.new", new Object[0]));
      // This is the only one of the three buttons that gets a listener here; it calls
      // doActionPerformed__on__listeReglesNouveauBouton.
      listeReglesNouveauBouton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__listeReglesNouveauBouton"));
  }

	/**
	 * <p>createListeReglesPanelButtons.</p>
	 */
	protected void createListeReglesPanelButtons() {
      $objectMap.put("listeReglesPanelButtons", listeReglesPanelButtons = new JPanel());
      listeReglesPanelButtons.setName("listeReglesPanelButtons");
      // BorderLayout lets addChildrenToListeReglesPanelButtons place the two inner panels by
      // region.
      listeReglesPanelButtons.setLayout(new BorderLayout());
  }

	/**
	 * <p>createListeReglesSupprimerBouton.</p>
	 */
	protected void createListeReglesSupprimerBouton() {
      $objectMap.put("listeReglesSupprimerBouton", listeReglesSupprimerBouton = new JButton());
      listeReglesSupprimerBouton.setName("listeReglesSupprimerBouton");
      listeReglesSupprimerBouton.setText(I18n.t("reefdb.common.delete", new Object[0]));
      listeReglesSupprimerBouton.setToolTipText(I18n.t("reefdb.common.delete", new Object[0]));
      // Follows the same pattern as the duplicate button: DeleteRuleAction.class is stored under
      // applicationAction and no listener is added.
      listeReglesSupprimerBouton.putClientProperty("applicationAction", DeleteRuleAction.class);
  }

	/**
	 * <p>createModel.</p>
	 */
	protected void createModel() {
      // Fetches the model by type from the context instead of constructing it; this must run
      // before $completeSetup applies the bindings, because every binding reads the model field.
      $objectMap.put("model", model = getContextValue(RulesTableUIModel.class));
  }

	/**
	 * <p>createRulesTableUI.</p>
	 */
	protected void createRulesTableUI() {
      $objectMap.put("rulesTableUI", rulesTableUI = new JXTable());
      rulesTableUI.setName("rulesTableUI");
      // Every mouse click on the table goes to doMouseClicked__on__rulesTableUI, which the
      // listener finds by name.
      rulesTableUI.addMouseListener((MouseListener) JAXXUtil.getEventListener(MouseListener.class, "mouseClicked", this, "doMouseClicked__on__rulesTableUI"));
  }

	/**
	 * <p>createRulesTableUIPanel.</p>
	 */
	protected void createRulesTableUIPanel() {
      $objectMap.put("rulesTableUIPanel", rulesTableUIPanel = new JScrollPane());
      rulesTableUIPanel.setName("rulesTableUIPanel");
  }

	/**
	 * <p>createTablePopup.</p>
	 */
	protected void createTablePopup() {
      $objectMap.put("tablePopup", tablePopup = new JPopupMenu());
      tablePopup.setName("tablePopup");
  }

	private void $completeSetup() {
      // Set before anything else here; otherwise every addChildrenTo method and binding call below
      // would return without effect.
      allComponentsCreated = true;
      if (log.isDebugEnabled()) {
          log.debug(this);
      }
      // Containers receive their children only after all components exist, so no add call gets a
      // null component.
      addChildrenToListeReglesMainTable();
      addChildrenToRulesTableUIPanel();
      addChildrenToTablePopup();
      addChildrenToListeReglesPanelButtons();
      // Buttons go into the flow panel in New, Duplicate, Delete order, which is also their
      // on-screen order.
      $JPanel0.add(listeReglesNouveauBouton);
      $JPanel0.add(listeReglesDupliquerBouton);
      $JPanel0.add(listeReglesSupprimerBouton);
      $JPanel1.add($JLabel0);
      // Applies each registered binding in id order, so every control's enabled state is set
      // before the handler's afterInit runs.
      JAXXUtil.applyDataBinding(this, $bindings.keySet());
      listeReglesNouveauBouton.setAlignmentX(0.5f);
      listeReglesDupliquerBouton.setAlignmentX(0.5f);
      listeReglesSupprimerBouton.setAlignmentX(0.5f);
      // The titled border's text comes from an I18n key.
      setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.rule.rule.title", new Object[0])));
      editRuleListCode.setIcon(SwingUtil.createActionIcon("edit"));
      listeReglesNouveauBouton.setIcon(SwingUtil.createActionIcon("add"));
      listeReglesDupliquerBouton.setIcon(SwingUtil.createActionIcon("copy"));
      listeReglesSupprimerBouton.setIcon(SwingUtil.createActionIcon("delete"));
  }

	private void $initialize() {
      // A repeat call after setup returns immediately, so the component tree is never built twice.
      if (allComponentsCreated) return;
      if (log.isDebugEnabled()) {
          log.debug(this);
      }
      // beforeInit receives this panel before the model, the broker or any child component exists.
      handler.beforeInit(this);
      $objectMap.put("listeReglesMainTable", listeReglesMainTable);
      // The model is set before any binding is registered or applied.
      createModel();
      createBroker();
      // Each create method only builds and names its component; nesting is left to $completeSetup.
      createRulesTableUIPanel();
      createTablePopup();
      createEditRuleListCode();
      createRulesTableUI();
      createListeReglesPanelButtons();
      // The helper panels and the label are built inline and stored in $objectMap like the named
      // components.
      $objectMap.put("$JPanel0", $JPanel0 = new JPanel());
      $JPanel0.setName("$JPanel0");
      $JPanel0.setLayout(new FlowLayout());
      createListeReglesNouveauBouton();
      createListeReglesDupliquerBouton();
      createListeReglesSupprimerBouton();
      $objectMap.put("$JPanel1", $JPanel1 = new JPanel());
      $JPanel1.setName("$JPanel1");
      $JPanel1.setLayout(new FlowLayout());
      $objectMap.put("$JLabel0", $JLabel0 = new JLabel());
      $JLabel0.setName("$JLabel0");
      // Gives this panel the same name as its $objectMap id, listeReglesMainTable.
      setName("listeReglesMainTable");
      // Bindings are registered only once every component and the model exist; they are applied
      // afterwards inside $completeSetup.
      $registerDefaultBindings();
      $completeSetup();
      // afterInit runs once the children are in place and the bindings are applied.
      handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
      // Listens to singleSelectedRow; the popup edit item is enabled only when that row's
      // isNewCode returns true.
      registerDataBinding(new DefaultJAXXBinding(this, "editRuleListCode.enabled", true) {
          public void applyDataBinding() {
              if (model != null)
                  model.addPropertyChangeListener("singleSelectedRow", this);
          }

          public void processDataBinding() {
              // While no single row is selected the enabled flag is left as it was; otherwise the
              // row is cast to RulesTableRowModel, so a row of any other type would throw
              // ClassCastException.
              if (model != null) if (model.getSingleSelectedRow() != null)
                  editRuleListCode.setEnabled(model.getSingleSelectedRow() != null && ((RulesTableRowModel) model.getSingleSelectedRow()).isNewCode());
          }

          // Detaches the singleSelectedRow listener that applyDataBinding added.
          public void removeDataBinding() {
              if (model != null)
                  model.removePropertyChangeListener("singleSelectedRow", this);
          }
      });
      // New follows the parent model's isScreenEditable and is recomputed whenever parentModel
      // changes; the selection plays no part.
      registerDataBinding(new DefaultJAXXBinding(this, "listeReglesNouveauBouton.enabled", true) {
          public void applyDataBinding() {
              if (model != null)
                  model.addPropertyChangeListener("parentModel", this);
          }

          public void processDataBinding() {
              // While parentModel is null, the button keeps whatever enabled state it last had.
              if (model != null) if (model.getParentModel() != null)
                  listeReglesNouveauBouton.setEnabled(model.getParentModel().isScreenEditable());
          }

          public void removeDataBinding() {
              if (model != null)
                  model.removePropertyChangeListener("parentModel", this);
          }
      });
      // Duplicate listens to both parentModel and selectedRows, so editability changes and
      // selection changes each trigger a recompute.
      registerDataBinding(new DefaultJAXXBinding(this, "listeReglesDupliquerBouton.enabled", true, true) {
          public void applyDataBinding() {
              if (model != null)
                  model.addPropertyChangeListener("parentModel", this);
              if (model != null)
                  model.addPropertyChangeListener("selectedRows", this);
          }

          public void processDataBinding() {
              // Enabled only when the parent model isEditable and exactly one row is selected;
              // with two rows selected, size() is 2 and the button turns off even on an editable
              // screen.
              if (model != null) if (model.getSelectedRows() != null) if (model.getParentModel() != null)
                  listeReglesDupliquerBouton.setEnabled(model.getParentModel().isEditable() && model.getSelectedRows().size() == 1);
          }

          public void removeDataBinding() {
              // Removes both listeners that applyDataBinding added, one property at a time.
              if (model != null)
                  model.removePropertyChangeListener("parentModel", this);
              if (model != null)
                  model.removePropertyChangeListener("selectedRows", this);
          }
      });
      // Delete watches the same two properties as Duplicate.
      registerDataBinding(new DefaultJAXXBinding(this, "listeReglesSupprimerBouton.enabled", true, true) {
          public void applyDataBinding() {
              if (model != null)
                  model.addPropertyChangeListener("parentModel", this);
              if (model != null)
                  model.addPropertyChangeListener("selectedRows", this);
          }

          public void processDataBinding() {
              // Enabled when the parent model isEditable and at least one row is selected, so one
              // or five selected rows enable it and an empty selection disables it; unlike New, it
              // checks isEditable rather than isScreenEditable.
              if (model != null) if (model.getSelectedRows() != null) if (model.getParentModel() != null)
                  listeReglesSupprimerBouton.setEnabled(model.getParentModel().isEditable() && !model.getSelectedRows().isEmpty());
          }

          public void removeDataBinding() {
              // Mirrors applyDataBinding by detaching the parentModel and selectedRows listeners.
              if (model != null)
                  model.removePropertyChangeListener("parentModel", this);
              if (model != null)
                  model.removePropertyChangeListener("selectedRows", this);
          }
      });
  }

}
