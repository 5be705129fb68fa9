/*
 * A Swing panel that shows a table of rules in a scroll pane, with a bottom bar of New, Duplicate
 * and Delete buttons and a right-click popup holding one "edit code" item. Every constructor ends
 * in $initialize, which calls the handler's beforeInit, reads the model from the context, builds
 * each component and records it in $objectMap by id, registers four enablement bindings, runs
 * $completeSetup, and then calls the handler's afterInit. $completeSetup sets
 * allComponentsCreated, builds the component tree and applies the bindings. Each binding listens
 * to named model properties and recomputes one control's enabled state. Clicks go to the model
 * (new row) or the handler (edit code, table click); the Delete and Duplicate buttons carry only
 * an action class in a client property.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.rule.rulelist;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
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
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Onglet de saisie d'un ensemble de régles.
 */
public class RuleListUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<RuleListUIModel, RuleListUIHandler>, JAXXObject {

    /** Constant <code>BINDING_DELETE_RULE_LIST_BUTTON_ENABLED="deleteRuleListButton.enabled"</code> */
    public static final String BINDING_DELETE_RULE_LIST_BUTTON_ENABLED = "deleteRuleListButton.enabled";
    /** Constant <code>BINDING_DUPLICATE_RULE_LIST_BUTTON_ENABLED="duplicateRuleListButton.enabled"</code> */
    public static final String BINDING_DUPLICATE_RULE_LIST_BUTTON_ENABLED = "duplicateRuleListButton.enabled";
    /** Constant <code>BINDING_EDIT_RULE_LIST_CODE_ENABLED="editRuleListCode.enabled"</code> */
    public static final String BINDING_EDIT_RULE_LIST_CODE_ENABLED = "editRuleListCode.enabled";
    /** Constant <code>BINDING_NEW_RULE_LIST_BUTTON_ENABLED="newRuleListButton.enabled"</code> */
    public static final String BINDING_NEW_RULE_LIST_BUTTON_ENABLED = "newRuleListButton.enabled";
    /**
     * Compressed descriptor that only $getJAXXObjectDescriptor reads, through JAXXUtil; the class
     * never reads it at load time.
     */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAKVWzW8bRRQfu3bSOIF+pElbkVI7lJIIaUzVEwqB5qOhjpwSxYkUkUMZ706caWc/Ojsb20RBnDgj8Q/AnQsSN06IA2cOXBD/AkIcekW8t2vveuPPkEhZ2TO/32/e++17b/z9XyTrKVJ4zhoNqnxbC4vTzZX9/U+qz7mh17lnKOFqR5HwL5Um6QMyaUbrniZvHZSRXmzRi2uO5To2tzvYS2WS83RTcu+Ic63JnSTD8LxiJdpeari+aqtGQfVS/fafv9Nfm19+lyak4UJ0U5BKfhgrziRTJmlhanIdTjpmRcnsGoShhF2DeF/DtTXJPO8ps/hL8gUZL5MxlykQ02R+9JQDjYDfcDXJKV/ysvD0XkmT1UNFxaHiFldUcX5oVqkvqFeHCKjh2BoEqcVsVuMUacFDApfuRCKuG2iPaZK1HJNLTT6+uOgWKsXKY1XlvOBKk3cHSO/A9/XqE+CtBuiYfg1P8HZZVfK90jazMcib6G6jRd2sGMqREreQMhExcxpJ247rg3OzCUqwuMVtPz7nKjeFbiexBiloMpPgILykuYX4mYg21RmeJrQjx5c+M5Wo8YdxmkFEtIKfAwqKXI+0Lt/bDBJ8D4oqGS6uJpNrYx/g9zw+3owts3m9ncmqrzW8NjKdEAxXEV6IWDdN35XCYJonubj9dhJ6A14wH4RT5I1EI0GL0rhF4x5KHZBsYKAmtw66uxoPCPv51pl+RsFg99/Z6d9/+vPHjXYTX4GzZ3pCO2YQNJerHBeKUuDRV8IO9rWQxS3mLh2QCQ8SNMIBNdcjsEprG4KD864hnSKdPmHeEUhkx//4+ZfZz367RNIbJCcdZm4wxJfIhD5S4IIjzYb70aMgoqn6ZXhehf80doujTOyWtZPV4FNIbFJDcXg1u0JLboY7C3phvtVHUSvi66AaQfOLi6eQ2rNjJoXJQKLMqtg7hZMhtNMG+D3Xw+8o6erEr6+mKz88anueAg9u94XHvmc/JWPClsLmwehsTcWeo3LS9bhvOvH06zUPSWIguq1eLgbPh13mZgANXgrHLuEgI5eYCdM7o3lD45QJHTEcy3JsCg2kyaR2HLkr3N2+iHFuYxeDzMpJMD9pjevtYMgHQ3BhkQpvz+Oq5K2YlrAXFvP37+dDpPAq7Jg/DgUW0HUM+/3ATvy0RHo18rAkszA6njE3bGRIdSVIWJO7J+tnuzvcogYaenrGm4zhuM3InDut1EMEjeYElWFJJY3K90MH1abheuvwjff37THMY0R1mgawsKy4uePUPcB54nNELC/nH5zP237j7v86PHeynhiKg+wdC+dnZPCNZG21d5O+9gHFXpqjelnoZyYALVc3z1umPa+D87ZjBu/frpJLTiiEhFdz0prCQPTZmnsR+1SB21DyDhcg9cJy3valTBZdNw6cecrrqH9eu7p+aQyzKgUVI1nTAV/J6x/AMGf5qrBNiOnDLv0UPnNDFXG5gY9mb4W7F1aYHyGrHNxNNduCUt0foHRvpFi+GqDwzoUVFkfIJiOM8FdQH43bI0XxzYWdGKQwmhODFNCJ/wDtOhvv+A0AAA==";
    /**
     * Logger used only for debug traces of incoming events and of this panel during setup.
     */
    private static final Log log = LogFactory.getLog(RuleListUI.class);
    private static final long serialVersionUID = 1L;
    /**
     * Ids of bindings being processed right now; processDataBinding uses this list to stop a
     * binding from re-entering itself when its own update fires another property change.
     */
    protected List<Object> $activeBindings = new ArrayList<>();
    protected Map<String, Object> $bindingSources = new HashMap<>();
    /**
     * Registered bindings keyed by id; because it is a TreeMap, its keySet, which $completeSetup
     * passes on for applying, iterates in sorted order, e.g. "deleteRuleListButton.enabled" first
     * and "newRuleListButton.enabled" last.
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();
    /**
     * Each created component under its id, including this panel as "ruleListUI" and the two inner
     * panels as "$JPanel0" and "$JPanel1"; getObjectById reads from here.
     */
    protected Map<String, Object> $objectMap = new HashMap<>();
    protected Map<?, ?> $previousValues = new HashMap<>();
    /**
     * Becomes true at the start of $completeSetup; until then the addChildren methods and the
     * binding methods do nothing, and once it is true a further $initialize call returns at once.
     */
    private boolean allComponentsCreated;
    /**
     * Context owned by this panel; each get, set and remove context call below delegates to it,
     * and createModel reads the model from it during $initialize.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();
    /**
     * Broker used to show help
     */
    protected ReefDbHelpBroker broker;
    /**
     * Bouton pour supprimer tous les r&egrave;gles s&eacute;lectionn&eacute;es.
     */
    protected JButton deleteRuleListButton;
    /**
     * Bouton pour duppliquer une r&egrave;gle.
     */
    protected JButton duplicateRuleListButton;
    /**
     * Item de menu pour &eacute;diter le code de la r&egrave;gle.
     */
    protected JMenuItem editRuleListCode;
    /**
     * Le gestionnaire d'&eacute;v&eacute;nements.
     */
    protected final RuleListUIHandler handler = createHandler();
    /**
     * Mod&egrave;le associ&eacute; au contenu de l'onglet.
     */
    protected RuleListUIModel model;
    /**
     * Bouton pour ajouter une nouvelle r&egrave;gle &agrave; la liste.
     */
    protected JButton newRuleListButton;
    /**
     * Self reference used as the binding source and log subject, under the same id stored in
     * $objectMap.
     */
    protected RuleListUI ruleListUI = this;
    /**
     * la table des r&egrave;gles.
     */
    protected SwingTable rulesTableUI;
    /**
     * le conteneur de la table des r&egrave;gles.
     */
    protected JScrollPane rulesTableUIPanel;
    /**
     * Popup menu for the table
     */
    protected JPopupMenu tablePopup;
    /**
     * BorderLayout panel placed at the page end of this panel; it holds buttonPanel on its
     * line-start side.
     */
    private JPanel bottomPanel;
    /**
     * FlowLayout row holding the New, Duplicate and Delete buttons, added in that order in
     * $completeSetup.
     */
    private JPanel buttonPanel;

    /**
     * <p>Constructor for RuleListUI.</p>
     *
     * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
     */
    public RuleListUI(ApplicationUI parentUI) {
        // The parent UI is attached before $initialize, so it is already in place when beforeInit
        // and createModel run.
        ApplicationUIUtil.setParentUI(this, parentUI);
        $initialize();
    }

    /**
     * <p>Constructor for RuleListUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered a boolean.
     */
    public RuleListUI(LayoutManager layout, boolean isDoubleBuffered) {
        // The layout given here lasts only until $initialize, which replaces it with a
        // BorderLayout.
        super(layout, isDoubleBuffered);
        $initialize();
    }

    /**
     * <p>Constructor for RuleListUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param layout a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered a boolean.
     */
    public RuleListUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        // The parent context is set up before $initialize, because createModel reads the model
        // from the context during initialization.
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for RuleListUI.</p>
     */
    public RuleListUI() {
        super();
        $initialize();
    }

    /**
     * <p>Constructor for RuleListUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     */
    public RuleListUI(JAXXContext parentContext) {
        // Same ordering as the other context constructors: context first, then $initialize.
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for RuleListUI.</p>
     *
     * @param isDoubleBuffered a boolean.
     */
    public RuleListUI(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        $initialize();
    }

    /**
     * <p>Constructor for RuleListUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param isDoubleBuffered a boolean.
     */
    public RuleListUI(JAXXContext parentContext, boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for RuleListUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     */
    public RuleListUI(LayoutManager layout) {
        // As with every layout constructor, $initialize later overrides this layout with a
        // BorderLayout.
        super(layout);
        $initialize();
    }

    /**
     * <p>Constructor for RuleListUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param layout a {@link java.awt.LayoutManager} object.
     */
    public RuleListUI(JAXXContext parentContext, LayoutManager layout) {
        super(layout);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>Getter for the field <code>$jaxxObjectDescriptor</code>.</p>
     *
     * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        // Decodes the descriptor again on every call; nothing caches the result.
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }

    /**
     * <p>applyDataBinding.</p>
     *
     * @param binding a {@link java.lang.String} object.
     */
    public void applyDataBinding(final String binding) {
        // The binding attaches its model listeners only once all components exist and only for a
        // registered id; processDataBinding then runs in every case and makes its own checks.
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).applyDataBinding();
        }
        processDataBinding(binding);
    }

    /* (non-Javadoc)
     * @see java.awt.Component#firePropertyChange(java.lang.String, java.lang.Object, java.lang.Object)
     */
    /** {@inheritDoc} */
    @Override
    public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
        // Component declares this method protected; overriding it as public lets bindings and
        // other objects fire property changes on this panel.
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * <p>Getter for the field <code>$objectMap</code>.</p>
     *
     * @return a {@link java.util.Map} object.
     */
    public Map<String, Object> get$objectMap() {
        return $objectMap;
    }

    /**
     * <p>getDataBinding.</p>
     *
     * @param bindingId a {@link java.lang.String} object.
     * @return a {@link jaxx.runtime.JAXXBinding} object.
     */
    public JAXXBinding getDataBinding(final String bindingId) {
        return $bindings.get(bindingId);
    }

    /**
     * <p>getDataBindings.</p>
     *
     * @return an array of {@link jaxx.runtime.JAXXBinding} objects.
     */
    public JAXXBinding[] getDataBindings() {
        // Returns a new array in sorted id order; replacing elements in it leaves the registry
        // unchanged.
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    /**
     * <p>getObjectById.</p>
     *
     * @param id a {@link java.lang.String} object.
     * @return a {@link java.lang.Object} object.
     */
    public Object getObjectById(final String id) {
        // Returns null for an id that was never stored, as HashMap.get does.
        return $objectMap.get(id);
    }

    /**
     * <p>processDataBinding.</p>
     *
     * @param binding a {@link java.lang.String} object.
     * @param force a boolean.
     */
    public void processDataBinding(final String binding, final boolean force) {
        // Re-entrancy guard: unless forced, a binding already being processed is skipped, so a
        // property change fired by its own setEnabled cannot recurse into it.
        if (!force && $activeBindings.contains(binding)) {
            return;
        }
        // The id is added before processing and removed in the finally block, so an exception
        // thrown by the binding does not leave the id blocked.
        $activeBindings.add(binding);
        try {
            if (allComponentsCreated && $bindings.containsKey(binding)) {
                getDataBinding(binding).processDataBinding();
            }
        } finally {
            // List.remove drops one occurrence only, so after a forced nested call, which adds the
            // id a second time, the entries unwind one level at a time.
            $activeBindings.remove(binding);
        }
    }

    /**
     * <p>processDataBinding.</p>
     *
     * @param binding a {@link java.lang.String} object.
     */
    public void processDataBinding(final String binding) {
        // Unforced form, the one applyDataBinding uses; a call made while the same binding is
        // already running is ignored.
        processDataBinding(binding, false);
    }

    /**
     * <p>registerDataBinding.</p>
     *
     * @param binding a {@link jaxx.runtime.JAXXBinding} object.
     */
    public void registerDataBinding(final JAXXBinding binding) {
        // A binding whose id is already registered replaces the earlier one.
        $bindings.put(binding.getId(), binding);
    }

    /**
     * <p>removeDataBinding.</p>
     *
     * @param binding a {@link java.lang.String} object.
     */
    public void removeDataBinding(final String binding) {
        // Only detaches the binding's model listeners; the id stays in $bindings, so a later
        // applyDataBinding can attach it again.
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).removeDataBinding();
        }
    }

    /**
     * <p>getContextValue.</p>
     *
     * @param clazz a {@link java.lang.Class} object.
     * @param <T> a T object.
     * @return a T object.
     */
    @SuppressWarnings({"unchecked", "cast"})
    public <T> T getContextValue(final Class<T> clazz) {
        // Unnamed lookup, the same as passing a null name to the two-argument form.
        return (T) delegateContext.getContextValue(clazz, null);
    }

    /**
     * <p>getContextValue.</p>
     *
     * @param clazz a {@link java.lang.Class} object.
     * @param name a {@link java.lang.String} object.
     * @param <T> a T object.
     * @return a T object.
     */
    @Override
    @SuppressWarnings({"unchecked", "cast"})
    public <T> T getContextValue(final Class<T> clazz, final String name) {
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

    /* (non-Javadoc)
     * @see jaxx.runtime.JAXXObject#getParentContainer(java.lang.Class)
     */
    /** {@inheritDoc} */
    @Override
    @SuppressWarnings({"unchecked", "cast"})
    public <O extends Container> O getParentContainer(final Class<O> klass) {
        // Walks up the Swing parent chain from this panel to the first container of the requested
        // class, using SwingUtil.
        return (O) SwingUtil.getParentContainer(this, klass);
    }

    /* (non-Javadoc)
     * @see jaxx.runtime.JAXXObject#getParentContainer(java.lang.Object, java.lang.Class)
     */
    /** {@inheritDoc} */
    @Override
    @SuppressWarnings({"unchecked", "cast"})
    public <O extends Container> O getParentContainer(final Object object, final Class<O> klass) {
        return (O) SwingUtil.getParentContainer(object, klass);
    }

    /**
     * <p>removeContextValue.</p>
     *
     * @param clazz a {@link java.lang.Class} object.
     * @param <T> a T object.
     */
    public <T> void removeContextValue(final Class<T> clazz) {
        delegateContext.removeContextValue(clazz, null);
    }

    /**
     * <p>removeContextValue.</p>
     *
     * @param clazz a {@link java.lang.Class} object.
     * @param name a {@link java.lang.String} object.
     * @param <T> a T object.
     */
    @Override
    public <T> void removeContextValue(final Class<T> clazz, final String name) {
        delegateContext.removeContextValue(clazz, name);
    }

    /* (non-Javadoc)
     * @see jaxx.runtime.JAXXObject#setContextValue(java.lang.Object)
     */
    /** {@inheritDoc} */
    @Override
    public <T> void setContextValue(final T o) {
        // Stores the value unnamed in this panel's own context, where getContextValue(Class) will
        // find it.
        delegateContext.setContextValue(o, null);
    }

    /* (non-Javadoc)
     * @see jaxx.runtime.JAXXObject#setContextValue(java.lang.Object, java.lang.String)
     */
    /** {@inheritDoc} */
    @Override
    public <T> void setContextValue(final T o, final String name) {
        delegateContext.setContextValue(o, name);
    }

    /**
     * <p>doActionPerformed__on__editRuleListCode.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__editRuleListCode(final ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // The menu item reaches this point only while its binding has enabled it, meaning a single
        // selected row with a new code and saving allowed.
        handler.editRuleListCode();
    }

    /**
     * <p>doActionPerformed__on__newRuleListButton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__newRuleListButton(final ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // Adds the row straight through the model; the handler is not involved.
        model.addNewRow();
    }

    /**
     * <p>doMouseClicked__on__rulesTableUI.</p>
     *
     * @param event a {@link java.awt.event.MouseEvent} object.
     */
    public void doMouseClicked__on__rulesTableUI(final MouseEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // Hands both the click and tablePopup to the handler; outside setup, this is the only
        // place the popup is passed on.
        handler.autoSelectRowInTable(event, tablePopup);
    }

    /* (non-Javadoc)
     * @see fr.lorlerex.reefdb.ui.swing.util.ReefDbUI#getBroker()
     */
    /** {@inheritDoc} */
    @Override
    public ReefDbHelpBroker getBroker() {
        return broker;
    }

    /**
     * <p>Getter for the field <code>deleteRuleListButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getDeleteRuleListButton() {
        return deleteRuleListButton;
    }

    /**
     * <p>Getter for the field <code>duplicateRuleListButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getDuplicateRuleListButton() {
        return duplicateRuleListButton;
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
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.rule.rulelist.RuleListUIHandler} object.
     */
    @Override
    public RuleListUIHandler getHandler() {
        return handler;
    }

    /**
     * <p>Getter for the field <code>model</code>.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.rule.rulelist.RuleListUIModel} object.
     */
    @Override
    public RuleListUIModel getModel() {
        return model;
    }

    /**
     * <p>Getter for the field <code>newRuleListButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getNewRuleListButton() {
        return newRuleListButton;
    }

    /**
     * <p>Getter for the field <code>rulesTableUI</code>.</p>
     *
     * @return a {@link fr.lorlerex.quadrige3.ui.swing.table.SwingTable} object.
     */
    public SwingTable getRulesTableUI() {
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

    /* (non-Javadoc)
     * @see jaxx.runtime.swing.help.JAXXHelpUI#registerHelpId(jaxx.runtime.swing.help.JAXXHelpBroker, java.awt.Component, java.lang.String)
     */
    /** {@inheritDoc} */
    @Override
    public void registerHelpId(ReefDbHelpBroker broker, Component comp, String helpId) {
        // Installs help on the broker passed in, not on the broker field.
        broker.installUI(comp, helpId);
    }

    /**
     * <p>showHelp.</p>
     *
     * @param helpId a {@link java.lang.String} object.
     */
    public void showHelp(String helpId) {
        // Uses the broker that createBroker made during $initialize.
        getBroker().showHelp(this, helpId);
    }

    /**
     * <p>Getter for the field <code>bottomPanel</code>.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    protected JPanel getBottomPanel() {
        return bottomPanel;
    }

    /**
     * <p>Getter for the field <code>buttonPanel</code>.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    protected JPanel getButtonPanel() {
        return buttonPanel;
    }

    /**
     * <p>addChildrenToRuleListUI.</p>
     */
    protected void addChildrenToRuleListUI() {
        // Returns without adding anything until allComponentsCreated is set, which is why these
        // methods are only called from $completeSetup.
        if (!allComponentsCreated) {
            return;
        }
        // With no constraint, BorderLayout puts the scroll pane in the center; "Last" is the
        // page-end position, so the button bar sits below the table.
        add(rulesTableUIPanel);
        add(bottomPanel, "Last");
    }

    /**
     * <p>addChildrenToRulesTableUIPanel.</p>
     */
    protected void addChildrenToRulesTableUIPanel() {
        if (!allComponentsCreated) {
            return;
        }
        // Placing the table in the viewport makes it the scrolled view.
        rulesTableUIPanel.getViewport().add(rulesTableUI);
    }

    /**
     * <p>addChildrenToTablePopup.</p>
     */
    protected void addChildrenToTablePopup() {
        if (!allComponentsCreated) {
            return;
        }
        // The edit-code item is the only entry in the popup.
        tablePopup.add(editRuleListCode);
    }

    /**
     * <p>createBroker.</p>
     */
    protected void createBroker() {
        // Broker built from a help key and stored under "broker"; showHelp relies on it.
        $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
    }

    /**
     * <p>createDeleteRuleListButton.</p>
     */
    protected void createDeleteRuleListButton() {
        // This button gets no action listener; its behavior is identified only by
        // DeleteRuleListAction's class under the "applicationAction" client property.
        $objectMap.put("deleteRuleListButton", deleteRuleListButton = new JButton());
        deleteRuleListButton.setName("deleteRuleListButton");
        // Text and tooltip use the same translation key.
        deleteRuleListButton.setText(I18n.t("reefdb.common.delete"));
        deleteRuleListButton.setToolTipText(I18n.t("reefdb.common.delete"));
        deleteRuleListButton.putClientProperty("applicationAction", DeleteRuleListAction.class);
    }

    /**
     * <p>createDuplicateRuleListButton.</p>
     */
    protected void createDuplicateRuleListButton() {
        // Like Delete, this button has no listener of its own; DuplicateRuleListAction's class is
        // stored under "applicationAction".
        $objectMap.put("duplicateRuleListButton", duplicateRuleListButton = new JButton());
        duplicateRuleListButton.setName("duplicateRuleListButton");
        duplicateRuleListButton.setText(I18n.t("reefdb.action.duplicate.label"));
        duplicateRuleListButton.setToolTipText(I18n.t("reefdb.action.duplicate.rule.tip"));
        duplicateRuleListButton.putClientProperty("applicationAction", DuplicateRuleListAction.class);
    }

    /**
     * <p>createEditRuleListCode.</p>
     */
    protected void createEditRuleListCode() {
        $objectMap.put("editRuleListCode", editRuleListCode = new JMenuItem());
        editRuleListCode.setName("editRuleListCode");
        editRuleListCode.setText(I18n.t("reefdb.rule.ruleList.editCode"));
        editRuleListCode.setToolTipText(I18n.t("reefdb.rule.ruleList.editCode.tip"));
        // The listener is built by reflection from a method name given as a string, so renaming
        // doActionPerformed__on__editRuleListCode would break it without any compile error.
        editRuleListCode.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__editRuleListCode"));
    }

    /**
     * <p>createHandler.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.rule.rulelist.RuleListUIHandler} object.
     */
    protected RuleListUIHandler createHandler() {
        // Called from a field initializer, so it runs before any constructor body; an override in
        // a subclass would run before that subclass's own fields are initialized.
        return new RuleListUIHandler();
    }

    /**
     * <p>createModel.</p>
     */
    protected void createModel() {
        // The model is looked up in the context, not created here; when the lookup yields null,
        // every binding's null check skips its update and the controls keep their default state.
        $objectMap.put("model", model = getContextValue(RuleListUIModel.class));
    }

    /**
     * <p>createNewRuleListButton.</p>
     */
    protected void createNewRuleListButton() {
        $objectMap.put("newRuleListButton", newRuleListButton = new JButton());
        newRuleListButton.setName("newRuleListButton");
        newRuleListButton.setText(I18n.t("reefdb.common.new"));
        newRuleListButton.setToolTipText(I18n.t("reefdb.common.new"));
        // Wired by reflection from the method name string, in the same way as the edit-code item.
        newRuleListButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__newRuleListButton"));
    }

    /**
     * <p>createRulesTableUI.</p>
     */
    protected void createRulesTableUI() {
        $objectMap.put("rulesTableUI", rulesTableUI = new SwingTable());
        rulesTableUI.setName("rulesTableUI");
        // Only mouseClicked is routed; the other MouseListener callbacks get no handler method.
        rulesTableUI.addMouseListener((MouseListener) JAXXUtil.getEventListener(MouseListener.class, "mouseClicked", this, "doMouseClicked__on__rulesTableUI"));
    }

    /**
     * <p>createRulesTableUIPanel.</p>
     */
    protected void createRulesTableUIPanel() {
        // Created empty; addChildrenToRulesTableUIPanel puts the table into its viewport later.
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

    /**
     * The flag must be set first, because every addChildren method and every binding call returns
     * early while it is false; the tree is assembled, then bindings are applied, then alignment,
     * border and icons are set.
     */
    private void $completeSetup() {
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(ruleListUI);
        }
        addChildrenToRuleListUI();
        addChildrenToRulesTableUIPanel();
        addChildrenToTablePopup();
        // "Before" is the line-start position, so the buttons sit at the left of the bottom bar.
        bottomPanel.add(buttonPanel, "Before");
        buttonPanel.add(newRuleListButton);
        buttonPanel.add(duplicateRuleListButton);
        buttonPanel.add(deleteRuleListButton);
        // Applies every registered binding by its sorted id now that the controls they enable
        // exist; registration has to happen before this point or a binding would never be applied.
        JAXXUtil.applyDataBinding(ruleListUI, $bindings.keySet());
        // An alignment of 0.5 is the midpoint of the 0-to-1 range, so each button is centered on
        // the X axis.
        newRuleListButton.setAlignmentX(0.5f);
        duplicateRuleListButton.setAlignmentX(0.5f);
        deleteRuleListButton.setAlignmentX(0.5f);
        // The title border uses the same key as the validatorLabel client property set in
        // $initialize.
        setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.rule.ruleList.title")));
        editRuleListCode.setIcon(SwingUtil.createActionIcon("edit"));
        newRuleListButton.setIcon(SwingUtil.createActionIcon("add"));
        duplicateRuleListButton.setIcon(SwingUtil.createActionIcon("copy"));
        deleteRuleListButton.setIcon(SwingUtil.createActionIcon("delete"));
    }

    /**
     * The order matters: beforeInit sees the panel before any component exists, the model is read
     * before the bindings that depend on it, all controls exist before bindings are registered,
     * and afterInit sees the finished panel.
     */
    private void $initialize() {
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(ruleListUI);
        }
        // Runs before createModel, so whatever the handler does here happens before the model is
        // read from the context.
        handler.beforeInit(this);
        $objectMap.put("ruleListUI", ruleListUI);
        createModel();
        createBroker();
        createRulesTableUIPanel();
        createTablePopup();
        createEditRuleListCode();
        createRulesTableUI();
        // The two inner panels are named and stored by their ids "$JPanel0" and "$JPanel1".
        $objectMap.put("$JPanel0", bottomPanel = new JPanel());
        bottomPanel.setName("$JPanel0");
        bottomPanel.setLayout(new BorderLayout());
        $objectMap.put("$JPanel1", buttonPanel = new JPanel());
        buttonPanel.setName("$JPanel1");
        buttonPanel.setLayout(new FlowLayout());
        createNewRuleListButton();
        createDuplicateRuleListButton();
        createDeleteRuleListButton();
        this.setName("ruleListUI");
        // This BorderLayout overrides any layout passed to a constructor, and the constraints used
        // in addChildrenToRuleListUI depend on it.
        this.setLayout(new BorderLayout());
        // The panel's validator label reuses the title text shown in its border.
        ruleListUI.putClientProperty("validatorLabel", I18n.t("reefdb.rule.ruleList.title"));
        // Bindings must be registered before $completeSetup, which applies whatever $bindings
        // contains at that moment.
        $registerDefaultBindings();
        $completeSetup();
        handler.afterInit(this);
    }

    /**
     * Registers four bindings, one for each control's enabled state; each listens only to the
     * model properties its condition reads.
     */
    private void $registerDefaultBindings() {
        // Edit code is enabled when exactly one row is selected, that row has a new code, and
        // saving is allowed.
        registerDataBinding(new DefaultJAXXBinding(ruleListUI, "editRuleListCode.enabled", true, true) {

            // Subscribes this binding to changes of the two model properties its condition reads.
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("singleSelectedRow", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("saveEnabled", this);
                }
            }

            @Override
            public void processDataBinding() {
                // With no single selected row the state is left as it was; for example, if the
                // item was enabled and the selection is cleared, it stays enabled.
                if (model != null && model.getSingleSelectedRow() != null) {
                    editRuleListCode.setEnabled(model.getSingleSelectedRow() != null && model.getSingleSelectedRow().isNewCode() && model.isSaveEnabled());
                }
            }

            // Must remove the same properties that applyDataBinding added, or the model would keep
            // notifying a detached binding.
            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("singleSelectedRow", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("saveEnabled", this);
                }
            }
        });
        // New is enabled for an admin user while saving is allowed; it does not depend on the
        // selection.
        registerDataBinding(new DefaultJAXXBinding(ruleListUI, "newRuleListButton.enabled", true, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("parentModel", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("saveEnabled", this);
                }
            }

            @Override
            public void processDataBinding() {
                // While parentModel is null the button keeps its current state; the parentModel
                // listener re-runs this once it is set.
                if (model != null && model.getParentModel() != null) {
                    newRuleListButton.setEnabled(model.getParentModel().isUserIsAdmin() && model.isSaveEnabled());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("parentModel", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("saveEnabled", this);
                }
            }
        });
        // Duplicate needs an editable parent, exactly one selected row and saving allowed.
        registerDataBinding(new DefaultJAXXBinding(ruleListUI, "duplicateRuleListButton.enabled", true, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("parentModel", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("selectedRows", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("saveEnabled", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null && model.getSelectedRows() != null && model.getParentModel() != null) {
                    // Example: with 2 rows selected the size check fails and the button is
                    // disabled; with 1 row it is enabled, provided the parent is editable and
                    // saving is allowed.
                    duplicateRuleListButton.setEnabled(model.getParentModel().isEditable() && model.getSelectedRows().size() == 1 && model.isSaveEnabled());
                }
            }

            // Detaches the three listeners added in applyDataBinding, matching them property for
            // property.
            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("parentModel", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("selectedRows", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("saveEnabled", this);
                }
            }
        });
        // Delete needs an editable parent, at least one selected row and saving allowed.
        registerDataBinding(new DefaultJAXXBinding(ruleListUI, "deleteRuleListButton.enabled", true, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("parentModel", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("selectedRows", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("saveEnabled", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null && model.getSelectedRows() != null && model.getParentModel() != null) {
                    // Example: with 3 selected rows on an editable parent and saving allowed the
                    // button is enabled; with an empty selection it is disabled.
                    deleteRuleListButton.setEnabled(model.getParentModel().isEditable() && !model.getSelectedRows().isEmpty() && model.isSaveEnabled());
                }
            }

            // Detaches the parentModel, selectedRows and saveEnabled listeners, the same three
            // added in applyDataBinding.
            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("parentModel", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("selectedRows", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("saveEnabled", this);
                }
            }
        });
    }
}
