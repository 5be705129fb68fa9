/*
 * Builds and wires a Swing form where the user picks one SamplingOperationDTO in a combo and views
 * or edits the model's name, equipment, size and unit, three depths, time, individual count,
 * department, depth level and comment, beside two CoordinateHorizontalUI sub-panels. Every
 * constructor ends in initialize. That method calls the handler's beforeInit, creates each
 * component into $objectMap and registers 25 model-to-view bindings. Then $completeSetup lays out
 * the nested Tables, applies the bindings and installs the validator, and afterInit runs last. The
 * model is read from the JAXX context during construction. The allComponentsCreated flag gates the
 * addChildrenTo* and binding methods.
 */
package fr.lorlerex.reefdb.ui.swing.content.observation.operation;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.LevelDTO;
import fr.lorlerex.reefdb.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;
import fr.lorlerex.reefdb.ui.swing.util.coordinate.horizontal.CoordinateHorizontalUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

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
import jaxx.runtime.swing.editor.SimpleTimeEditor;
import jaxx.runtime.swing.help.JAXXHelpUI;
import jaxx.runtime.validator.swing.SwingValidator;
import jaxx.runtime.validator.swing.SwingValidatorUtil;
import jaxx.runtime.validator.swing.meta.Validator;
import jaxx.runtime.validator.swing.meta.ValidatorField;
import jaxx.runtime.validator.swing.ui.ImageValidationUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;
import org.nuiton.jaxx.widgets.number.NumberEditor;
import org.nuiton.validator.NuitonValidatorScope;

/**
 * The panel plays four roles at once: JAXXObject (object map, bindings and a context that
 * delegates to delegateContext), JAXXValidator (lookup of the SwingValidator by id), JAXXHelpUI
 * (help through a ReefDbHelpBroker) and ReefDbUI (exposing the model and the handler). Each
 * constructor finishes by calling initialize, so every instance is fully built and bound once
 * construction returns.
 */
public class OngletPrelevementsGeneralUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<OngletPrelevementsGeneralUIModel, OngletPrelevementsGeneralUIHandler>, JAXXObject, JAXXValidator {

  /** Constant <code>BINDING_CLEAR_BUTTON_ENABLED="clearButton.enabled"</code> */
  public static final String BINDING_CLEAR_BUTTON_ENABLED = "clearButton.enabled";
  /** Constant <code>BINDING_COMMENTAIRE_EDITOR_ENABLED="commentaireEditor.enabled"</code> */
  public static final String BINDING_COMMENTAIRE_EDITOR_ENABLED = "commentaireEditor.enabled";
  /** Constant <code>BINDING_COMMENTAIRE_EDITOR_TEXT="commentaireEditor.text"</code> */
  public static final String BINDING_COMMENTAIRE_EDITOR_TEXT = "commentaireEditor.text";
  /** Constant <code>BINDING_IMMERSION_ACTUELLE_EDITOR_ENABLED="immersionActuelleEditor.enabled"</code> */
  public static final String BINDING_IMMERSION_ACTUELLE_EDITOR_ENABLED = "immersionActuelleEditor.enabled";
  /** Constant <code>BINDING_IMMERSION_ACTUELLE_EDITOR_NUMBER_VALUE="immersionActuelleEditor.numberValue"</code> */
  public static final String BINDING_IMMERSION_ACTUELLE_EDITOR_NUMBER_VALUE = "immersionActuelleEditor.numberValue";
  /** Constant <code>BINDING_IMMERSION_MAX_EDITOR_ENABLED="immersionMaxEditor.enabled"</code> */
  public static final String BINDING_IMMERSION_MAX_EDITOR_ENABLED = "immersionMaxEditor.enabled";
  /** Constant <code>BINDING_IMMERSION_MAX_EDITOR_NUMBER_VALUE="immersionMaxEditor.numberValue"</code> */
  public static final String BINDING_IMMERSION_MAX_EDITOR_NUMBER_VALUE = "immersionMaxEditor.numberValue";
  /** Constant <code>BINDING_IMMERSION_MIN_EDITOR_ENABLED="immersionMinEditor.enabled"</code> */
  public static final String BINDING_IMMERSION_MIN_EDITOR_ENABLED = "immersionMinEditor.enabled";
  /** Constant <code>BINDING_IMMERSION_MIN_EDITOR_NUMBER_VALUE="immersionMinEditor.numberValue"</code> */
  public static final String BINDING_IMMERSION_MIN_EDITOR_NUMBER_VALUE = "immersionMinEditor.numberValue";
  /** Constant <code>BINDING_MNEMONIQUE_EDITOR_ENABLED="mnemoniqueEditor.enabled"</code> */
  public static final String BINDING_MNEMONIQUE_EDITOR_ENABLED = "mnemoniqueEditor.enabled";
  /** Constant <code>BINDING_MNEMONIQUE_EDITOR_TEXT="mnemoniqueEditor.text"</code> */
  public static final String BINDING_MNEMONIQUE_EDITOR_TEXT = "mnemoniqueEditor.text";
  /** Constant <code>BINDING_NBRE_INDIVIDUS_EDITOR_NUMBER_VALUE="nbreIndividusEditor.numberValue"</code> */
  public static final String BINDING_NBRE_INDIVIDUS_EDITOR_NUMBER_VALUE = "nbreIndividusEditor.numberValue";
  /** Constant <code>BINDING_SELECTION_ENGIN_COMBO_ENABLED="selectionEnginCombo.enabled"</code> */
  public static final String BINDING_SELECTION_ENGIN_COMBO_ENABLED = "selectionEnginCombo.enabled";
  /** Constant <code>BINDING_SELECTION_ENGIN_COMBO_SELECTED_ITEM="selectionEnginCombo.selectedItem"</code> */
  public static final String BINDING_SELECTION_ENGIN_COMBO_SELECTED_ITEM = "selectionEnginCombo.selectedItem";
  /** Constant <code>BINDING_SELECTION_NIVEAU_COMBO_ENABLED="selectionNiveauCombo.enabled"</code> */
  public static final String BINDING_SELECTION_NIVEAU_COMBO_ENABLED = "selectionNiveauCombo.enabled";
  /** Constant <code>BINDING_SELECTION_NIVEAU_COMBO_SELECTED_ITEM="selectionNiveauCombo.selectedItem"</code> */
  public static final String BINDING_SELECTION_NIVEAU_COMBO_SELECTED_ITEM = "selectionNiveauCombo.selectedItem";
  /** Constant <code>BINDING_SELECTION_PRELEVEUR_COMBO_ENABLED="selectionPreleveurCombo.enabled"</code> */
  public static final String BINDING_SELECTION_PRELEVEUR_COMBO_ENABLED = "selectionPreleveurCombo.enabled";
  /** Constant <code>BINDING_SELECTION_PRELEVEUR_COMBO_SELECTED_ITEM="selectionPreleveurCombo.selectedItem"</code> */
  public static final String BINDING_SELECTION_PRELEVEUR_COMBO_SELECTED_ITEM = "selectionPreleveurCombo.selectedItem";
  /** Constant <code>BINDING_SELECTION_REPLICAT_COMBO_DATA="selectionReplicatCombo.data"</code> */
  public static final String BINDING_SELECTION_REPLICAT_COMBO_DATA = "selectionReplicatCombo.data";
  /** Constant <code>BINDING_SELECTION_UNIT_COMBO_ENABLED="selectionUnitCombo.enabled"</code> */
  public static final String BINDING_SELECTION_UNIT_COMBO_ENABLED = "selectionUnitCombo.enabled";
  /** Constant <code>BINDING_SELECTION_UNIT_COMBO_SELECTED_ITEM="selectionUnitCombo.selectedItem"</code> */
  public static final String BINDING_SELECTION_UNIT_COMBO_SELECTED_ITEM = "selectionUnitCombo.selectedItem";
  /** Constant <code>BINDING_TAILLE_EDITOR_ENABLED="tailleEditor.enabled"</code> */
  public static final String BINDING_TAILLE_EDITOR_ENABLED = "tailleEditor.enabled";
  /** Constant <code>BINDING_TAILLE_EDITOR_NUMBER_VALUE="tailleEditor.numberValue"</code> */
  public static final String BINDING_TAILLE_EDITOR_NUMBER_VALUE = "tailleEditor.numberValue";
  /** Constant <code>BINDING_TIME_EDITOR_DATE="timeEditor.date"</code> */
  public static final String BINDING_TIME_EDITOR_DATE = "timeEditor.date";
  /** Constant <code>BINDING_TIME_EDITOR_ENABLED="timeEditor.enabled"</code> */
  public static final String BINDING_TIME_EDITOR_ENABLED = "timeEditor.enabled";
  /**
   * Compressed JAXX object descriptor for this UI. It is read only by $getJAXXObjectDescriptor,
   * which passes it to JAXXUtil.decodeCompressedJAXXObjectDescriptor on each call; this class
   * keeps no decoded copy of it.
   */
  private static final String jaxxObjectDescriptor =
          "H4sIAAAAAAAAAMVazW/cxhUfKZKsD1uyVpbkNE7jyG5hJyhlJz4EsJFa0krWuqsPaNdpGgFVZ5ezq0m5JD0cSisTLnooeilQ9E9o770U6K2noIeec8il7aH/QFH0kGvQN8NvLqklKcc1oJWW8+a9N7/35s3vDf3Hf6Nxi6F3P8f9vsJsndMeUZ6uffrpXutz0uZVYrUZNbnBkPtvZBSNHqIZNXhucXTrsC6mr3rTVzeMnmnoRI/MflhH0xY/04h1TAjn6O34jLZlrTaC4Yd902a+1sCpNK2//+9/Rn+n/vIPowj1TfDuB7CUm8NmhSsZq6NRqnJUAUsneFXDehfcYFTvgr9XxLMNDVvWLu6R5+gX6FIdTZiYgTKOVvIvWeqQ8/smR5O3n+5jnWj3OGp2mEI7jPQIUxghHbWl2FSxTsG+0jZ0DuoUo2URdoI5NXTFMAlz/9rTuxrh+4xo5ASm69x6QnQY1J7VTFPamuBovGeoROPoJ9+GmR2hO7Q10WLGzwnj6P1zjB3A92prG+atS+lw+tQJ1qiKATXQEItfMODpaIjPT/yHoYZpgN3QNAEtR8sidH1vxtNGMCJkp4Ipl243cUsjEIjrMZPuNDkmJBeDCUsWANEWyBwQU6NtzAOh74iP6+dI1nFLxKIS80w+FFPeOmcmpFbL4KgaAfa5jVVGu+TDaCB7PYhY289DpUWwrmz2IboqUaWOdaMftzVP9Y4xbCkeSveDoVvB0FxPJ2CUPrdJsJJ3xMf3ApGrocimSmV8l2IQNEmfb1GiqfF5CwEMm3qX6lnqE2JymWJoJS42wzHVtEwnL7vDvoPvG6yr6DZ80RWZGKdU7RJuwbNeC9Dflb9c6Sx3numUZ9qrxMSynJ6lPYi1BVJZembaGsFs3ebgKRiP4eo+zdIYD3YoAcVJGrsXWPs4GFsOZq+1uU0CwMTwg7jofCC6k4xdKFSJCuVRhfs5VOF+piovkz9IyeQwIk2oAHEz9bDGiPLgZ8l7KTWDyDGlQXumRpqBcFxLRW8xUtNVekJV28qytRCTSqwpFJs13eJssyxFy8HS9n3ReMaFojM6PSHYztJ0LdC0K+Wy1Hg4f5iC81VRpqA6YcoSKB8FMlduRyq2TMTluMB8RIkfjcWBorLGCBYT2km/HqT4tdQ2DKYauk6ItRcehRzVzznObE41RU6kOuZEOTYYfQGTsAasw3+6HTx8VhPGjlNtRo5YMarFJf1deT9AC8ozQ2/FMhAolBJSqJDjjByicWbDYzjmDgdZ1wEMuXzreoJvCYVy9Julha/+8s8/b/kk6z2wvZgqGuGIQH5MJpgEp8L0nMuwBGSrO9h8eIim3GySBPJGimMNbxicA3vzYrqL+Da2jkHF+KW/f/HXpZ99+QYa3ULTmoHVLSzka2iKHzNAwdDUvvnDx9Kjy6eT8HkVfsZgG3eoxoHFQC5w+M5s+HUF5E+rpG0wl4SMd7BmwfMp8fyAWIKzeqJj4mSFbHIkvXrZB+hupEAX+N+a+tvXC40/PfbhG4HlvJkpHkI4/hmaoLpGdSJZqkdAU1npjGkRWzVCoplGPRGQz6tJQuARqBP5+WIArVGoMEduoPb0LaNtQ7AmHIHDyxQghI5fyRWKv34tDSZr4RCD4wA5trmxb5g2TF91jrGuarD54ADeMPQO7d65q1BrzReJnsV37oJTcyJgcsg/F+9l6GiAYHS6Ky+VZK85Tz6kwHA5amgIBJChlSNsuqzMPW1lKXrb2RDHfc0/6ix3QGmLGINr01h+rwlKD1ve9XGGG4bWpKaoiBw99kpYjO1Ljq+YYQUCnCTJV1qGLTgQ6XRwG+Dj0NagS0QXGweapmvuggFJsSzxELAbXH2cpphDFj8iWgkoi6KVeOmsy7/cfX2mtKGic0glDubdkTv8zkqxJQVHmJLO5WGRoH7lbvpKMhqAIov67be6qMiRAs0WULToafbjJ42PHuRZZfphWGSVv3nNq/TDUWaJkbN32BKhHE5q4iTeEmfEdSe9VxOlkcv9tlV2hczTp0hr+VJRUoQcQRqDzhlz9I63faEoNjDUaGA0e37jb2Xs5IzmtBhsFSfZE4aAbZcFLFSZDVmyXc3htufWfIiVOHXlGVGiEA40w8WAW3RSut0Qu42y2BGhLBu2tFZ8mONvwJHnTiNqjZMeR98dTLfN5zY1hU8Sz0mPLp4B3FZSohTcaZcDRRFP6cJCxH9UFvGY1mzkUzrFYf4Df5p2rymaZyaQkzmnpnPShdPbpwlX3OF9zIEDA1NYcmq7zaMPjqq1J7Vm42h/rdncPNiNB2SOek5gbcOwRThmXC2fYE1QoBthcGtxycRWcWl1arBSkC4WrDedjE43DNiTsgELuuzsYCU68WK+zzrRK6jQ4WpZh1112d5Gb8SK5tSsUzVsccRmpVTFqW5u1HbW6vfT02nMoi9IMociNbYBw2VrbOwur1gQrjmD93KvoLza4iowT3kN7wyLl9fFOHpCVbKqTlreQClcU+4si6F72Qlvz0JU10snuGicsyvn4H1eDkwFM4JMvBViuQ3bmUQIYpWI9Eoiu3ScKlYK58gdYx4ud8G6FtybnlPX4tfQRbqA7w/vAlZW0mFIXFW/9hI1rhKTHydrVCXMjKoYL1uksq7Si9arwRv0cGc9vXBO7JzHCgev+F97jCZ7VK+mhSlSDHc8kbKRSnlJUT5I/ruJVxok3M8VJO/lyf8hSLg/NEieyCsIkg9xsSAthSd/5NXGK6Bh7guVc2hY5I1LMZcXnIG3IKG/tfI3K4HObKcHXuLkb6SvhUHfcJWUjfngS6DipCnlCgTyEDOe1pRWrAGRcrU/o0sp7v5y4jSqg7IBbjKtBkOl3E196ZeHBGj4zLABotlH4r7pZku0kHr34wEbI+JzOofGSXHPLqoSSIz8I13Pu0P1iMn/OkfD6oU1fHRhDZ9dWMNP83BHZpxakNeP3JdMN6GiM9qyOcmIUSePTtqW/+kgy69HoON/8bZTTHImAAA=";

  /**
   * Used only for debug messages, each wrapped in isDebugEnabled so that the event or panel
   * toString is built only when debug logging is on.
   */
  private static final Log log =
      LogFactory.getLog(OngletPrelevementsGeneralUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of bindings being processed right now. processDataBinding adds an id before it runs the
   * binding and removes it in a finally block, so a nested request for the same id is skipped
   * unless forced.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();
  /**
   * All registered bindings keyed by id. Being a TreeMap, it keeps the ids sorted, so
   * getDataBindings and the key set passed to JAXXUtil.applyDataBinding list bindings in
   * alphabetical id order, not in the order they were registered.
   */
  protected final Map<String, JAXXBinding> $bindings =
      new TreeMap<String, JAXXBinding>();
  /**
   * Id-to-object registry filled by every create* method and by initialize for the unnamed tables,
   * labels and scroll pane ("$Table0" to "$Table4", "$JLabel0", "$JLabel1", "$JScrollPane0",
   * "$JPanel0"). getObjectById, and through it getValidator, read from here.
   */
  protected Map<String, Object> $objectMap =
      new HashMap<String, Object>();
  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();
  /**
   * False while components are still being created. $completeSetup sets it to true before any
   * layout. Until then the addChildrenTo* methods, applyDataBinding, processDataBinding and
   * removeDataBinding do nothing, and once it is true initialize returns at once.
   */
  private boolean allComponentsCreated;
  /**
   * Local context behind every getContextValue, setContextValue and removeContextValue overload.
   * The constructors that take a parentContext call JAXXUtil.initContext on this panel before
   * initialize, which is where createModel looks up the model.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected ReefDbHelpBroker broker;
  protected JButton clearButton;
  /**
   * Ties the comment text area to the "comment" property of the validator with id "validator". The
   * same key is passed to handler.setText on key release and is the property the comment text
   * binding listens to.
   */
  @ValidatorField(validatorId = "validator", propertyName = "comment", editorName = "commentaireEditor")
  protected JTextArea commentaireEditor;
  protected JLabel commentaireLabel;
  protected CoordinateHorizontalUI coordonneesObservation;
  protected CoordinateHorizontalUI coordonneesPrelevement;
  /**
   * Created by a field initializer, so the handler already exists when each constructor body calls
   * initialize, and initialize can call beforeInit first. createHandler is protected; a subclass
   * override runs before that subclass's own field initializers.
   */
  protected final OngletPrelevementsGeneralUIHandler handler =
      createHandler();
  protected NumberEditor immersionActuelleEditor;
  protected JLabel immersionLabel;
  protected NumberEditor immersionMaxEditor;
  protected JLabel immersionMaxLabel;
  protected NumberEditor immersionMinEditor;
  protected JLabel immersionMinLabel;
  protected Table immersionTable;
  protected Table infoReplicatTable;
  /**
   * Links the name text field to the validated property "name", the same key the key-release
   * handler and the mnemonique text binding use.
   */
  @ValidatorField(validatorId = "validator", propertyName = "name", editorName = "mnemoniqueEditor")
  protected JTextField mnemoniqueEditor;
  protected JLabel mnemoniqueLabel;
  protected OngletPrelevementsGeneralUIModel model;
  protected NumberEditor nbreIndividusEditor;
  protected JLabel nbreIndividusLabel;
  protected JLabel niveauLabel;
  protected JLabel preleveurLabel;
  protected JScrollPane scrollPane;
  /**
   * Links the equipment combo to the validated property "samplingEquipment", which is also the
   * property name given to the combo and the one its selected-item binding listens to.
   */
  @ValidatorField(validatorId = "validator", propertyName = "samplingEquipment", editorName = "selectionEnginCombo")
  protected ExtendedComboBox<SamplingEquipmentDTO> selectionEnginCombo;
  protected JLabel selectionEnginLabel;
  protected ExtendedComboBox<LevelDTO> selectionNiveauCombo;
  protected ExtendedComboBox<DepartmentDTO> selectionPreleveurCombo;
  protected ExtendedComboBox<SamplingOperationDTO> selectionReplicatCombo;
  protected JLabel selectionReplicatLabel;
  protected Table selectionReplicatTable;
  protected JLabel selectionTimeLabel;
  protected ExtendedComboBox<UnitDTO> selectionUnitCombo;
  protected JLabel selectionUniteLabel;
  protected NumberEditor tailleEditor;
  protected JLabel tailleLabel;
  /**
   * Links the time editor to the validated property "time". The editor itself is given
   * "heurePrelevementDetail" as its property and binding source, so the two names differ.
   */
  @ValidatorField(validatorId = "validator", propertyName = "time", editorName = "timeEditor")
  protected SimpleTimeEditor timeEditor;
  /**
   * The single validator of this panel. It is created in createValidator and gets the model as its
   * bean and ImageValidationUI as its UI class in addChildrenToValidator.
   */
  @Validator(validatorId = "validator")
  protected SwingValidator<OngletPrelevementsGeneralUIModel> validator;
  /**
   * Starts empty and is replaced at the end of $completeSetup by
   * SwingValidatorUtil.detectValidators, so getValidator returns null for every id until setup has
   * finished.
   */
  protected List<String> validatorIds = new ArrayList<String>();
  private JLabel immersionActuelleLabel;
  private JLabel emptyLabel;
  /**
   * Self reference stored under "$JPanel0" in $objectMap, matching the name that initialize gives
   * this panel.
   */
  private OngletPrelevementsGeneralUI panel = this;
  private JScrollPane commentaireScrollPane;
  private Table mainTable;
  private Table generalTable;
  private Table selectionTable;
  private Table commentaireTable;
  private Table coordonneesTable;

  /**
   * <p>Constructor for OngletPrelevementsGeneralUI.</p>
   *
   * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
   */
  public OngletPrelevementsGeneralUI(ApplicationUI parentUI) {
    // The parent UI is attached before initialize runs, so the handler's beforeInit and afterInit
    // callbacks can already see it.
    ApplicationUIUtil.setParentUI(this, parentUI);
    this.initialize();
  }

  /**
   * <p>Constructor for OngletPrelevementsGeneralUI.</p>
   */
  public OngletPrelevementsGeneralUI() {
    // No parent context is attached here, so createModel looks the model up in the fresh
    // delegateContext only. Every binding checks for a null model before touching it.
    this.initialize();
  }

  /**
   * <p>Constructor for OngletPrelevementsGeneralUI.</p>
   *
   * @param parentContext a {@link JAXXContext} object.
   */
  public OngletPrelevementsGeneralUI(JAXXContext parentContext) {
    // The context must be set up before initialize, because createModel reads the model from it
    // while the components are being built.
    JAXXUtil.initContext(this, parentContext);

    this.initialize();
  }

  /**
   * <p>Constructor for OngletPrelevementsGeneralUI.</p>
   *
   * @param isDoubleBuffered a boolean.
   */
  public OngletPrelevementsGeneralUI(boolean isDoubleBuffered) {
    // Only double buffering is passed to JPanel. The layout is set to BorderLayout later, inside
    // initialize.
    super(isDoubleBuffered);
    this.initialize();
  }

  /**
   * <p>Constructor for OngletPrelevementsGeneralUI.</p>
   *
   * @param parentContext a {@link JAXXContext} object.
   * @param isDoubleBuffered a boolean.
   */
  public OngletPrelevementsGeneralUI(JAXXContext parentContext,
      boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);

    this.initialize();
  }

  /**
   * <p>Constructor for OngletPrelevementsGeneralUI.</p>
   *
   * @param layout a {@link LayoutManager} object.
   */
  public OngletPrelevementsGeneralUI(LayoutManager layout) {
    // The layout passed here is replaced by the setLayout(new BorderLayout()) call inside
    // initialize, so it has no lasting effect. The same holds for every constructor that takes a
    // LayoutManager.
    super(layout);
    this.initialize();
  }

  /**
   * <p>Constructor for OngletPrelevementsGeneralUI.</p>
   *
   * @param parentContext a {@link JAXXContext} object.
   * @param layout a {@link LayoutManager} object.
   */
  public OngletPrelevementsGeneralUI(JAXXContext parentContext,
      LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);

    this.initialize();
  }

  /**
   * <p>Constructor for OngletPrelevementsGeneralUI.</p>
   *
   * @param layout a {@link LayoutManager} object.
   * @param isDoubleBuffered a boolean.
   */
  public OngletPrelevementsGeneralUI(LayoutManager layout,
      boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    this.initialize();
  }

  /**
   * <p>Constructor for OngletPrelevementsGeneralUI.</p>
   *
   * @param parentContext a {@link JAXXContext} object.
   * @param layout a {@link LayoutManager} object.
   * @param isDoubleBuffered a boolean.
   */
  public OngletPrelevementsGeneralUI(JAXXContext parentContext,
      LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);

    this.initialize();
  }

  /**
   * <p>$getJAXXObjectDescriptor.</p>
   *
   * @return a {@link JAXXObjectDescriptor} object.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // Decodes the compressed descriptor string on each call and returns the resulting
    // JAXXObjectDescriptor.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor(
        jaxxObjectDescriptor);
  }

  /**
   * <p>applyDataBinding.</p>
   *
   * @param binding a {@link String} object.
   */
  public void applyDataBinding(String binding) {
    // Only a registered binding on a fully built UI is applied: applyDataBinding attaches its
    // property listener to the model. Unknown ids and calls made during construction skip this
    // step.
    if (allComponentsCreated && $bindings.containsKey(binding)) {
      getDataBinding(binding).applyDataBinding();
    }
    // Pushes the current model value to the component right after the listener is attached. For an
    // unknown id, or before allComponentsCreated is true, this call does nothing.
    processDataBinding(binding);
  }

  /** {@inheritDoc} */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    // Overrides Component's protected firePropertyChange(String, Object, Object) as public, so
    // code outside the Swing hierarchy can fire property events on this panel. The behaviour is
    // unchanged.
    super.firePropertyChange(propertyName, oldValue, newValue);

  }

  /**
   * <p>Get the value of <code>$objectMap</code>.</p>
   *
   * @return the value of <code>$objectMap</code>
   */
  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  /**
   * <p>getDataBinding.</p>
   *
   * @param bindingId a {@link String} object.
   * @return a {@link JAXXBinding} object.
   */
  public JAXXBinding getDataBinding(String bindingId) {
    // Plain lookup in the TreeMap. An unknown id yields null, and a null id throws
    // NullPointerException because the map uses the strings' natural ordering.
    return $bindings.get(bindingId);
  }

  /**
   * <p>getDataBindings.</p>
   *
   * @return an array of {@link JAXXBinding} objects.
   */
  public JAXXBinding[] getDataBindings() {
    // Returns the bindings in sorted id order, for example "clearButton.enabled" before
    // "commentaireEditor.enabled".
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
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

  /**
   * <p>processDataBinding.</p>
   *
   * @param binding a {@link String} object.
   * @param force a boolean.
   */
  public void processDataBinding(String binding, boolean force) {
    // Reentrancy guard. If refreshing "tailleEditor.numberValue" leads back to a request for the
    // same id, the nested call returns here unless force is true.
    if (!force && $activeBindings.contains(binding)) {
      return;
    }
    // The id is marked active before the binding runs, so any nested request for it sees the mark.
    $activeBindings.add(binding);
    try {
      if (allComponentsCreated && $bindings.containsKey(binding)) {
        getDataBinding(binding).processDataBinding();
      }
    } finally {
      // Removing the id in finally keeps the guard from blocking the binding for good if
      // processDataBinding throws.
      $activeBindings.remove(binding);
    }
  }

  /**
   * <p>processDataBinding.</p>
   *
   * @param binding a {@link String} object.
   */
  public void processDataBinding(String binding) {
    // A normal refresh: the reentrancy guard stays in effect.
    processDataBinding(binding, false);
  }

  /**
   * <p>registerDataBinding.</p>
   *
   * @param binding a {@link JAXXBinding} object.
   */
  public void registerDataBinding(JAXXBinding binding) {
    // Only stores the binding, replacing any earlier binding with the same id. No listener is
    // attached until applyDataBinding runs for that id.
    $bindings.put(binding.getId(), binding);
  }

  /**
   * <p>removeDataBinding.</p>
   *
   * @param binding a {@link String} object.
   */
  public void removeDataBinding(String binding) {
    // Detaches the binding's model listener but leaves it in $bindings, so a later
    // applyDataBinding with the same id can attach it again.
    if (allComponentsCreated && $bindings.containsKey(binding)) {
      getDataBinding(binding).removeDataBinding();
    }
  }

  /**
   * <p>getContextValue.</p>
   *
   * @param type a {@link java.lang.Class} object.
   * @param <T> a T object.
   * @return a T object.
   */
  public <T> T getContextValue(Class<T> type) {
    // Shortcut for an unnamed context entry; createModel relies on it to find the model by class
    // alone.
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
   * @return a {@link JAXXContext} object.
   */
  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(Class<O> klass) {

    // Delegates to SwingUtil to find the nearest enclosing container of the requested class above
    // this panel.
    O o = SwingUtil.getParentContainer(this, klass);
    return o;
  }

  /**
   * <p>getParentContainer.</p>
   *
   * @param source a {@link Object} object.
   * @param klass a {@link java.lang.Class} object.
   * @param <O> a O object.
   * @return a O object.
   */
  public <O extends Container> O getParentContainer(Object source, Class<O> klass) {

    O o = SwingUtil.getParentContainer(source, klass);
    return o;
  }

  /**
   * <p>removeContextValue.</p>
   *
   * @param type a {@link java.lang.Class} object.
   * @param <T> a T object.
   */
  public <T> void removeContextValue(Class<T> type) {
    delegateContext.removeContextValue(type, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void removeContextValue(Class<T> type, String name) {
    delegateContext.removeContextValue(type, name);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T value) {
    delegateContext.setContextValue(value, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T value, String name) {
    delegateContext.setContextValue(value, name);
  }

  /**
   * <p>getValidator.</p>
   *
   * @param id a {@link String} object.
   * @return a {@link SwingValidator} object.
   */
  public SwingValidator<?> getValidator(String id) {
    // The id must appear in validatorIds before the object map is consulted, so a component id
    // such as "clearButton" returns null rather than failing the cast.
    return validatorIds.contains(id) ? (SwingValidator<?>) getObjectById(id) : null;
  }

  /**
   * <p>Get the value of <code>validatorIds</code>.</p>
   *
   * @return the value of <code>validatorIds</code>
   */
  public List<String> getValidatorIds() {
    return validatorIds;
  }

  /**
   * <p>registerValidatorFields.</p>
   */
  public void registerValidatorFields() {
    // Scans this panel for @ValidatorField annotations: commentaireEditor, mnemoniqueEditor,
    // selectionEnginCombo and timeEditor.
    SwingValidatorUtil.detectValidatorFields(this);

  }

  /**
   * The comment text area sits inside its own scroll pane; when that scroll pane gets focus, it is
   * passed on to the text area so typing goes straight into it.
   */
  public void doFocusGained__on__$JScrollPane0(FocusEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    commentaireEditor.requestFocus();
  }

  /**
   * This listener is added in createCommentaireEditor. The typed text reaches the model only
   * through this key-release path, because the comment binding copies model to view only.
   */
  public void doKeyReleased__on__commentaireEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // "comment" is the model property name; it matches the validator field and the property the
    // comment text binding listens to.
    handler.setText(event, "comment");
  }

  public void doKeyReleased__on__mnemoniqueEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // Same as the comment editor, with the property key "name".
    handler.setText(event, "name");
  }

  /** {@inheritDoc} */
  @Override
  public ReefDbHelpBroker getBroker() {
    // Set by createBroker during initialize, so it is non-null once construction has returned.
    return broker;
  }

  /** <p>Getter for the field <code>clearButton</code>.</p> */
  public JButton getClearButton() {
    return clearButton;
  }

  /** <p>Getter for the field <code>commentaireEditor</code>.</p> */
  public JTextArea getCommentaireEditor() {
    return commentaireEditor;
  }

  /** <p>Getter for the field <code>commentaireLabel</code>.</p> */
  public JLabel getCommentaireLabel() {
    return commentaireLabel;
  }

  /** <p>Getter for the field <code>coordonneesObservation</code>.</p> */
  public CoordinateHorizontalUI getCoordonneesObservation() {
    return coordonneesObservation;
  }

  /** <p>Getter for the field <code>coordonneesPrelevement</code>.</p> */
  public CoordinateHorizontalUI getCoordonneesPrelevement() {
    return coordonneesPrelevement;
  }

  /** {@inheritDoc} */
  @Override
  public OngletPrelevementsGeneralUIHandler getHandler() {
    return handler;
  }

  /** <p>Getter for the field <code>immersionActuelleEditor</code>.</p> */
  public NumberEditor getImmersionActuelleEditor() {
    return immersionActuelleEditor;
  }

  /** <p>Getter for the field <code>immersionLabel</code>.</p> */
  public JLabel getImmersionLabel() {
    return immersionLabel;
  }

  /** <p>Getter for the field <code>immersionMaxEditor</code>.</p> */
  public NumberEditor getImmersionMaxEditor() {
    return immersionMaxEditor;
  }

  /** <p>Getter for the field <code>immersionMaxLabel</code>.</p> */
  public JLabel getImmersionMaxLabel() {
    return immersionMaxLabel;
  }

  /** <p>Getter for the field <code>immersionMinEditor</code>.</p> */
  public NumberEditor getImmersionMinEditor() {
    return immersionMinEditor;
  }

  /** <p>Getter for the field <code>immersionMinLabel</code>.</p> */
  public JLabel getImmersionMinLabel() {
    return immersionMinLabel;
  }

  /** <p>Getter for the field <code>immersionTable</code>.</p> */
  public Table getImmersionTable() {
    return immersionTable;
  }

  /** <p>Getter for the field <code>infoReplicatTable</code>.</p> */
  public Table getInfoReplicatTable() {
    return infoReplicatTable;
  }

  /** <p>Getter for the field <code>mnemoniqueEditor</code>.</p> */
  public JTextField getMnemoniqueEditor() {
    return mnemoniqueEditor;
  }

  /** <p>Getter for the field <code>mnemoniqueLabel</code>.</p> */
  public JLabel getMnemoniqueLabel() {
    return mnemoniqueLabel;
  }

  /** {@inheritDoc} */
  @Override
  public OngletPrelevementsGeneralUIModel getModel() {
    return model;
  }

  /** <p>Getter for the field <code>nbreIndividusEditor</code>.</p> */
  public NumberEditor getNbreIndividusEditor() {
    return nbreIndividusEditor;
  }

  /** <p>Getter for the field <code>nbreIndividusLabel</code>.</p> */
  public JLabel getNbreIndividusLabel() {
    return nbreIndividusLabel;
  }

  /** <p>Getter for the field <code>niveauLabel</code>.</p> */
  public JLabel getNiveauLabel() {
    return niveauLabel;
  }

  /** <p>Getter for the field <code>preleveurLabel</code>.</p> */
  public JLabel getPreleveurLabel() {
    return preleveurLabel;
  }

  /** <p>Getter for the field <code>scrollPane</code>.</p> */
  public JScrollPane getScrollPane() {
    return scrollPane;
  }

  /** <p>Getter for the field <code>selectionEnginCombo</code>.</p> */
  public ExtendedComboBox<SamplingEquipmentDTO> getSelectionEnginCombo() {
    return selectionEnginCombo;
  }

  /** <p>Getter for the field <code>selectionEnginLabel</code>.</p> */
  public JLabel getSelectionEnginLabel() {
    return selectionEnginLabel;
  }

  /** <p>Getter for the field <code>selectionNiveauCombo</code>.</p> */
  public ExtendedComboBox<LevelDTO> getSelectionNiveauCombo() {
    return selectionNiveauCombo;
  }

  /** <p>Getter for the field <code>selectionPreleveurCombo</code>.</p> */
  public ExtendedComboBox<DepartmentDTO> getSelectionPreleveurCombo() {
    return selectionPreleveurCombo;
  }

  /** <p>Getter for the field <code>selectionReplicatCombo</code>.</p> */
  public ExtendedComboBox<SamplingOperationDTO> getSelectionReplicatCombo() {
    return selectionReplicatCombo;
  }

  /** <p>Getter for the field <code>selectionReplicatLabel</code>.</p> */
  public JLabel getSelectionReplicatLabel() {
    return selectionReplicatLabel;
  }

  /** <p>Getter for the field <code>selectionReplicatTable</code>.</p> */
  public Table getSelectionReplicatTable() {
    return selectionReplicatTable;
  }

  /** <p>Getter for the field <code>selectionTimeLabel</code>.</p> */
  public JLabel getSelectionTimeLabel() {
    return selectionTimeLabel;
  }

  /** <p>Getter for the field <code>selectionUnitCombo</code>.</p> */
  public ExtendedComboBox<UnitDTO> getSelectionUnitCombo() {
    return selectionUnitCombo;
  }

  /** <p>Getter for the field <code>selectionUniteLabel</code>.</p> */
  public JLabel getSelectionUniteLabel() {
    return selectionUniteLabel;
  }

  /** <p>Getter for the field <code>tailleEditor</code>.</p> */
  public NumberEditor getTailleEditor() {
    return tailleEditor;
  }

  /** <p>Getter for the field <code>tailleLabel</code>.</p> */
  public JLabel getTailleLabel() {
    return tailleLabel;
  }

  /** <p>Getter for the field <code>timeEditor</code>.</p> */
  public SimpleTimeEditor getTimeEditor() {
    return timeEditor;
  }

  /** <p>Getter for the field <code>validator</code>.</p> */
  public SwingValidator<OngletPrelevementsGeneralUIModel> getValidator() {
    return validator;
  }

  /** {@inheritDoc} */
  @Override
  public void registerHelpId(ReefDbHelpBroker broker, Component component, String helpId) {
    // Uses the broker passed in, not the broker field, to attach the help id to the component.
    broker.installUI(component, helpId);
  }

  /**
   * <p>showHelp.</p>
   *
   * @param helpId a {@link String} object.
   */
  public void showHelp(String helpId) {
    // Goes through getBroker, so it relies on createBroker having run, which every constructor
    // ensures through initialize.
    getBroker().showHelp(this, helpId);
  }

  /**
   * Accessors for the components that have no name of their own; each returns the object stored
   * under the matching "$JLabel", "$JScrollPane" or "$Table" id in $objectMap.
   */
  protected JLabel get$JLabel0() {
    return immersionActuelleLabel;
  }

  protected JLabel get$JLabel1() {
    return emptyLabel;
  }

  protected JScrollPane get$JScrollPane0() {
    return commentaireScrollPane;
  }

  protected Table get$Table0() {
    return mainTable;
  }

  protected Table get$Table1() {
    return generalTable;
  }

  protected Table get$Table2() {
    return selectionTable;
  }

  protected Table get$Table3() {
    return commentaireTable;
  }

  protected Table get$Table4() {
    return coordonneesTable;
  }

  /**
   * <p>addChildrenToImmersionTable.</p>
   */
  protected void addChildrenToImmersionTable() {
    // Called from $completeSetup after the flag is set; any earlier call returns here without
    // adding anything.
    if (!allComponentsCreated) {
      return;
    }
    // Three rows, each a label in column 0 and an editor in column 1: row 0 for
    // immersionActuelleEditor, row 1 for the minimum and row 2 for the maximum, all with 3-pixel
    // insets.
    immersionTable.add(immersionActuelleLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    immersionTable.add(immersionActuelleEditor, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    immersionTable.add(immersionMinLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    // The minimum and maximum editors get horizontal weight 1.0 while the actual-depth editor gets
    // 0, so only the first two widen when the table has extra width.
    immersionTable.add(immersionMinEditor, new GridBagConstraints(1, 1, 1, 1, 1.0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    immersionTable.add(immersionMaxLabel, new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    immersionTable.add(immersionMaxEditor, new GridBagConstraints(1, 2, 1, 1, 1.0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
  }

  /**
   * <p>addChildrenToInfoReplicatTable.</p>
   */
  protected void addChildrenToInfoReplicatTable() {
    if (!allComponentsCreated) {
      return;
    }
    // generalTable and selectionTable sit side by side in row 0, both weighted 1.0 in each
    // direction and filling both ways, so they share the width and height evenly.
    infoReplicatTable.add(generalTable, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    infoReplicatTable.add(selectionTable, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    // The comment table spans both columns of row 1 and fills only horizontally.
    infoReplicatTable.add(commentaireTable, new GridBagConstraints(0, 1, 2, 1, 1.0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    // The coordinates table spans four columns of row 2 and fills horizontally, running under both
    // tables above it.
    infoReplicatTable.add(coordonneesTable, new GridBagConstraints(0, 2, 4, 1, 1.0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
  }

  /**
   * <p>addChildrenToScrollPane.</p>
   */
  protected void addChildrenToScrollPane() {
    if (!allComponentsCreated) {
      return;
    }
    // mainTable becomes the scrolled view, so the whole form scrolls as one block inside
    // scrollPane.
    scrollPane.getViewport().add(mainTable);
  }

  /**
   * <p>addChildrenToSelectionReplicatTable.</p>
   */
  protected void addChildrenToSelectionReplicatTable() {
    if (!allComponentsCreated) {
      return;
    }
    // One row: the replicate label in column 0 and the combo in column 1, which takes all the
    // extra width (weight 1.0).
    selectionReplicatTable.add(selectionReplicatLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    selectionReplicatTable.add(selectionReplicatCombo, new GridBagConstraints(1, 0, 1, 1, 1.0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
  }

  /**
   * <p>addChildrenToValidator.</p>
   */
  protected void addChildrenToValidator() {
    if (!allComponentsCreated) {
      return;
    }
    // The bean is the model read from the context in createModel, so validation runs on the same
    // object the bindings read.
    validator.setUiClass(ImageValidationUI.class);
    validator.setBean(model);
  }

  /**
   * <p>createBroker.</p>
   */
  protected void createBroker() {
    // Help broker rooted at the "reefdb.home.help" id; getBroker, showHelp and the ReefDbUI
    // contract use it.
    $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

  /**
   * <p>createClearButton.</p>
   */
  protected void createClearButton() {
    $objectMap.put("clearButton", clearButton = new JButton());
    clearButton.setName("clearButton");
    clearButton.setToolTipText(I18n.t("reefdb.observation.onglet.prelevement.general.bouton.effacer.tip"));
    // No action listener is added here. The button only carries the ClearImmersionsAction class
    // under the "applicationAction" client property, and its enabled state follows
    // model.isEditable() through BINDING_CLEAR_BUTTON_ENABLED.
    clearButton.putClientProperty("applicationAction", ClearImmersionsAction.class);
  }

  /**
   * <p>createCommentaireEditor.</p>
   */
  protected void createCommentaireEditor() {
    $objectMap.put("commentaireEditor", commentaireEditor = new JTextArea());
    commentaireEditor.setName("commentaireEditor");
    // Fifteen columns by five rows, with wrapping at word boundaries so long comments do not widen
    // the form.
    commentaireEditor.setColumns(15);
    commentaireEditor.setLineWrap(true);
    commentaireEditor.setWrapStyleWord(true);
    commentaireEditor.setRows(5);
    // The target method is named by string, so renaming doKeyReleased__on__commentaireEditor
    // requires updating this string too.
    commentaireEditor.addKeyListener((KeyListener)JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__commentaireEditor"));
  }

  /**
   * <p>createCommentaireLabel.</p>
   */
  protected void createCommentaireLabel() {
    $objectMap.put("commentaireLabel", commentaireLabel = new JLabel());
    commentaireLabel.setName("commentaireLabel");
    commentaireLabel.setText(I18n.t("reefdb.observation.onglet.prelevement.general.selection.commentaire.label"));
  }

  /**
   * <p>createCoordonneesObservation.</p>
   */
  protected void createCoordonneesObservation() {
    // Both coordinate sub-panels take this panel as their context, so context values set on it are
    // visible to them. Neither has a binding here; only their titled borders are set in
    // $completeSetup.
    $objectMap.put("coordonneesObservation", coordonneesObservation = new CoordinateHorizontalUI(this));
    coordonneesObservation.setName("coordonneesObservation");
  }

  /**
   * <p>createCoordonneesPrelevement.</p>
   */
  protected void createCoordonneesPrelevement() {
    $objectMap.put("coordonneesPrelevement", coordonneesPrelevement = new CoordinateHorizontalUI(this));
    coordonneesPrelevement.setName("coordonneesPrelevement");
  }

  /**
   * <p>createHandler.</p>
   *
   * @return a {@link fr.lorlerex.reefdb.ui.swing.content.observation.operation.OngletPrelevementsGeneralUIHandler} object.
   */
  protected OngletPrelevementsGeneralUIHandler createHandler() {
    // Plain factory used by the handler field initializer, before any constructor body runs.
    return new OngletPrelevementsGeneralUIHandler();
  }

  /**
   * <p>createImmersionActuelleEditor.</p>
   */
  protected void createImmersionActuelleEditor() {
    $objectMap.put("immersionActuelleEditor", immersionActuelleEditor = new NumberEditor(this));
    immersionActuelleEditor.setName("immersionActuelleEditor");
    // Property name "depth" matches the property BINDING_IMMERSION_ACTUELLE_EDITOR_NUMBER_VALUE
    // listens to; the min and max editors follow the same pattern with "minDepth" and "maxDepth".
    immersionActuelleEditor.setProperty("depth");
    immersionActuelleEditor.setShowReset(true);
    // Flag read through the "selectOnFocus" client property; it is also set on the other number
    // editors and on the time editor.
    immersionActuelleEditor.putClientProperty("selectOnFocus", true);
  }

  /**
   * <p>createImmersionLabel.</p>
   */
  protected void createImmersionLabel() {
    $objectMap.put("immersionLabel", immersionLabel = new JLabel());
    immersionLabel.setName("immersionLabel");
    immersionLabel.setText(I18n.t("reefdb.observation.onglet.prelevement.general.selection.immersion.label"));
  }

  /**
   * <p>createImmersionMaxEditor.</p>
   */
  protected void createImmersionMaxEditor() {
    $objectMap.put("immersionMaxEditor", immersionMaxEditor = new NumberEditor(this));
    immersionMaxEditor.setName("immersionMaxEditor");
    immersionMaxEditor.setProperty("maxDepth");
    immersionMaxEditor.setShowReset(true);
    immersionMaxEditor.putClientProperty("selectOnFocus", true);
  }

  /**
   * <p>createImmersionMaxLabel.</p>
   */
  protected void createImmersionMaxLabel() {
    $objectMap.put("immersionMaxLabel", immersionMaxLabel = new JLabel());
    immersionMaxLabel.setName("immersionMaxLabel");
    immersionMaxLabel.setText(I18n.t("reefdb.observation.onglet.prelevement.general.selection.immersionMax.label"));
  }

  /**
   * <p>createImmersionMinEditor.</p>
   */
  protected void createImmersionMinEditor() {
    $objectMap.put("immersionMinEditor", immersionMinEditor = new NumberEditor(this));
    immersionMinEditor.setName("immersionMinEditor");
    immersionMinEditor.setProperty("minDepth");
    immersionMinEditor.setShowReset(true);
    immersionMinEditor.putClientProperty("selectOnFocus", true);
  }

  /**
   * <p>createImmersionMinLabel.</p>
   */
  protected void createImmersionMinLabel() {
    $objectMap.put("immersionMinLabel", immersionMinLabel = new JLabel());
    immersionMinLabel.setName("immersionMinLabel");
    immersionMinLabel.setText(I18n.t("reefdb.observation.onglet.prelevement.general.selection.immersionMin.label"));
  }

  /**
   * <p>createImmersionTable.</p>
   */
  protected void createImmersionTable() {
    $objectMap.put("immersionTable", immersionTable = new Table());
    immersionTable.setName("immersionTable");
  }

  /**
   * <p>createInfoReplicatTable.</p>
   */
  protected void createInfoReplicatTable() {
    $objectMap.put("infoReplicatTable", infoReplicatTable = new Table());
    infoReplicatTable.setName("infoReplicatTable");
  }

  /**
   * <p>createMnemoniqueEditor.</p>
   */
  protected void createMnemoniqueEditor() {
    $objectMap.put("mnemoniqueEditor", mnemoniqueEditor = new JTextField());
    mnemoniqueEditor.setName("mnemoniqueEditor");
    mnemoniqueEditor.setColumns(15);
    mnemoniqueEditor.addKeyListener((KeyListener)JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__mnemoniqueEditor"));
  }

  /**
   * <p>createMnemoniqueLabel.</p>
   */
  protected void createMnemoniqueLabel() {
    $objectMap.put("mnemoniqueLabel", mnemoniqueLabel = new JLabel());
    mnemoniqueLabel.setName("mnemoniqueLabel");
    mnemoniqueLabel.setText(I18n.t("reefdb.observation.onglet.prelevement.general.selection.mnemonique.label"));
  }

  /**
   * <p>createModel.</p>
   */
  protected void createModel() {
    // The model is whatever the context holds for OngletPrelevementsGeneralUIModel at this point.
    // The result is stored under "model" and is the object every binding and setBean call uses.
    $objectMap.put("model", model = (OngletPrelevementsGeneralUIModel)getContextValue(OngletPrelevementsGeneralUIModel.class));
  }

  /**
   * <p>createNbreIndividusEditor.</p>
   */
  protected void createNbreIndividusEditor() {
    $objectMap.put("nbreIndividusEditor", nbreIndividusEditor = new NumberEditor(this));
    nbreIndividusEditor.setName("nbreIndividusEditor");
    nbreIndividusEditor.setProperty("individualCount");
    nbreIndividusEditor.setShowReset(true);
    // Starts disabled, and no binding in this class changes its enabled state. The enabled state
    // of the other number editors follows model.isEditable().
    nbreIndividusEditor.setEnabled(false);
    nbreIndividusEditor.putClientProperty("selectOnFocus", true);
  }

  /**
   * <p>createNbreIndividusLabel.</p>
   */
  protected void createNbreIndividusLabel() {
    $objectMap.put("nbreIndividusLabel", nbreIndividusLabel = new JLabel());
    nbreIndividusLabel.setName("nbreIndividusLabel");
    nbreIndividusLabel.setText(I18n.t("reefdb.observation.onglet.prelevement.general.selection.nbreIndividus.label"));
  }

  /**
   * <p>createNiveauLabel.</p>
   */
  protected void createNiveauLabel() {
    $objectMap.put("niveauLabel", niveauLabel = new JLabel());
    niveauLabel.setName("niveauLabel");
    niveauLabel.setText(I18n.t("reefdb.observation.onglet.prelevement.general.selection.niveau.label"));
  }

  /**
   * <p>createPreleveurLabel.</p>
   */
  protected void createPreleveurLabel() {
    $objectMap.put("preleveurLabel", preleveurLabel = new JLabel());
    preleveurLabel.setName("preleveurLabel");
    preleveurLabel.setText(I18n.t("reefdb.observation.onglet.prelevement.general.selection.preleveur.label"));
  }

  /**
   * <p>createScrollPane.</p>
   */
  protected void createScrollPane() {
    $objectMap.put("scrollPane", scrollPane = new JScrollPane());
    scrollPane.setName("scrollPane");
  }

  /**
   * <p>createSelectionEnginCombo.</p>
   */
  protected void createSelectionEnginCombo() {
    // Filterable combo without decorator and with a reset control. Its property
    // "samplingEquipment" matches the selected-item binding. Its bean type and bean are set later,
    // in $completeSetup.
    $objectMap.put("selectionEnginCombo", selectionEnginCombo = new ExtendedComboBox(this));
    selectionEnginCombo.setName("selectionEnginCombo");
    selectionEnginCombo.setFilterable(true);
    selectionEnginCombo.setShowDecorator(false);
    selectionEnginCombo.setProperty("samplingEquipment");
    selectionEnginCombo.setShowReset(true);
  }

  /**
   * <p>createSelectionEnginLabel.</p>
   */
  protected void createSelectionEnginLabel() {
    $objectMap.put("selectionEnginLabel", selectionEnginLabel = new JLabel());
    selectionEnginLabel.setName("selectionEnginLabel");
    selectionEnginLabel.setText(I18n.t("reefdb.observation.onglet.prelevement.general.selection.engin.label"));
  }

  /**
   * <p>createSelectionNiveauCombo.</p>
   */
  protected void createSelectionNiveauCombo() {
    $objectMap.put("selectionNiveauCombo", selectionNiveauCombo = new ExtendedComboBox(this));
    selectionNiveauCombo.setName("selectionNiveauCombo");
    selectionNiveauCombo.setFilterable(true);
    selectionNiveauCombo.setShowDecorator(false);
    selectionNiveauCombo.setProperty("depthLevel");
    selectionNiveauCombo.setShowReset(true);
  }

  /**
   * <p>createSelectionPreleveurCombo.</p>
   */
  protected void createSelectionPreleveurCombo() {
    $objectMap.put("selectionPreleveurCombo", selectionPreleveurCombo = new ExtendedComboBox(this));
    selectionPreleveurCombo.setName("selectionPreleveurCombo");
    selectionPreleveurCombo.setFilterable(true);
    selectionPreleveurCombo.setShowDecorator(false);
    selectionPreleveurCombo.setProperty("samplingDepartment");
    selectionPreleveurCombo.setShowReset(true);
  }

  /**
   * <p>createSelectionReplicatCombo.</p>
   */
  protected void createSelectionReplicatCombo() {
    // Unlike the other combos, it gets no property name; its list comes from the
    // "samplingOperations" data binding, and its selection is not bound to any model property
    // here.
    $objectMap.put("selectionReplicatCombo", selectionReplicatCombo = new ExtendedComboBox(this));
    selectionReplicatCombo.setName("selectionReplicatCombo");
    selectionReplicatCombo.setFilterable(true);
    selectionReplicatCombo.setShowDecorator(false);
    selectionReplicatCombo.setShowReset(true);
  }

  /**
   * <p>createSelectionReplicatLabel.</p>
   */
  protected void createSelectionReplicatLabel() {
    $objectMap.put("selectionReplicatLabel", selectionReplicatLabel = new JLabel());
    selectionReplicatLabel.setName("selectionReplicatLabel");
    selectionReplicatLabel.setText(I18n.t("reefdb.observation.onglet.prelevement.general.selection.replicat.label"));
  }

  /**
   * <p>createSelectionReplicatTable.</p>
   */
  protected void createSelectionReplicatTable() {
    $objectMap.put("selectionReplicatTable", selectionReplicatTable = new Table());
    selectionReplicatTable.setName("selectionReplicatTable");
  }

  /**
   * <p>createSelectionTimeLabel.</p>
   */
  protected void createSelectionTimeLabel() {
    $objectMap.put("selectionTimeLabel", selectionTimeLabel = new JLabel());
    selectionTimeLabel.setName("selectionTimeLabel");
    selectionTimeLabel.setText(I18n.t("reefdb.observation.onglet.prelevement.general.selection.time.label"));
  }

  /**
   * <p>createSelectionUnitCombo.</p>
   */
  protected void createSelectionUnitCombo() {
    $objectMap.put("selectionUnitCombo", selectionUnitCombo = new ExtendedComboBox(this));
    selectionUnitCombo.setName("selectionUnitCombo");
    selectionUnitCombo.setFilterable(true);
    selectionUnitCombo.setShowDecorator(false);
    selectionUnitCombo.setProperty("sizeUnit");
    selectionUnitCombo.setShowReset(true);
  }

  /**
   * <p>createSelectionUniteLabel.</p>
   */
  protected void createSelectionUniteLabel() {
    $objectMap.put("selectionUniteLabel", selectionUniteLabel = new JLabel());
    selectionUniteLabel.setName("selectionUniteLabel");
    selectionUniteLabel.setText(I18n.t("reefdb.observation.onglet.prelevement.general.selection.unite.label"));
  }

  /**
   * <p>createTailleEditor.</p>
   */
  protected void createTailleEditor() {
    $objectMap.put("tailleEditor", tailleEditor = new NumberEditor(this));
    tailleEditor.setName("tailleEditor");
    tailleEditor.setProperty("size");
    tailleEditor.setShowReset(true);
    tailleEditor.putClientProperty("selectOnFocus", true);
  }

  /**
   * <p>createTailleLabel.</p>
   */
  protected void createTailleLabel() {
    $objectMap.put("tailleLabel", tailleLabel = new JLabel());
    tailleLabel.setName("tailleLabel");
    tailleLabel.setText(I18n.t("reefdb.observation.onglet.prelevement.general.selection.taille.label"));
  }

  /**
   * <p>createTimeEditor.</p>
   */
  protected void createTimeEditor() {
    $objectMap.put("timeEditor", timeEditor = new SimpleTimeEditor(this));
    timeEditor.setName("timeEditor");
    // Bound to "heurePrelevementDetail", the property the time date binding listens to, while the
    // validator checks "time".
    timeEditor.setProperty("heurePrelevementDetail");
    timeEditor.putClientProperty("selectOnFocus", true);
  }

  /**
   * <p>createValidator.</p>
   */
  protected void createValidator() {
    // Validator for the model class with a null context and no scopes.
    $objectMap.put("validator", validator = SwingValidator.newValidator(OngletPrelevementsGeneralUIModel.class, null, new NuitonValidatorScope[0]));
  }

  /**
   * Lays out the created components, applies the data bindings and installs the validators.
   */
  private void $completeSetup() {
    // Must be set first: addChildrenToValidator, addChildrenToScrollPane and the other
    // addChildrenTo* calls below would otherwise return without doing anything.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // BorderLayout was set in initialize, so adding without a constraint places the scroll pane in
    // the center and it fills the panel.
    add(scrollPane);
    addChildrenToValidator();
    addChildrenToScrollPane();
    // The main table stacks the replicate selector (row 0), the replicate details (row 1) and
    // emptyLabel (row 2).
    mainTable.add(selectionReplicatTable, new GridBagConstraints(0, 0, 1, 1, 1.0,
        0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3,
        3, 3), 0, 0));
    mainTable.add(infoReplicatTable, new GridBagConstraints(0, 1, 1, 1, 1.0, 0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3,
        3, 3, 3), 0, 0));
    // emptyLabel is the only cell here with vertical weight 1.0, so it takes up any extra height
    // and keeps the two sections above it at the top.
    mainTable.add(emptyLabel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3,
        3, 3, 3), 0, 0));
    addChildrenToSelectionReplicatTable();
    addChildrenToInfoReplicatTable();
    generalTable.add(mnemoniqueLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(3, 3, 3,
        3), 0, 0));
    // The four components wrapped with boxComponentWithJxLayer are exactly the four
    // @ValidatorField editors; the box, not the raw component, is what gets added to the table.
    generalTable.add(SwingUtil.boxComponentWithJxLayer(mnemoniqueEditor), new GridBagConstraints(1, 0, 4, 1, 1.0,
        0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3,
        3, 3), 0, 0));
    generalTable.add(selectionEnginLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(3, 3, 3,
        3), 0, 0));
    generalTable.add(SwingUtil.boxComponentWithJxLayer(selectionEnginCombo), new GridBagConstraints(1, 1, 4, 1, 1.0,
        0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3,
        3, 3), 0, 0));
    generalTable.add(tailleLabel, new GridBagConstraints(0, 2, 1, 1, 0, 0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(3, 3, 3,
        3), 0, 0));
    // Size spans columns 1 and 2, so the unit label and combo fit in columns 3 and 4 of the same
    // row. The other rows span the four columns 1 to 4 with a single editor.
    generalTable.add(tailleEditor, new GridBagConstraints(1, 2, 2, 1, 1.0, 0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3,
        3), 0, 0));
    generalTable.add(selectionUniteLabel, new GridBagConstraints(3, 2, 1, 1, 0,
        0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(3, 3,
        3, 3), 0, 0));
    generalTable.add(selectionUnitCombo, new GridBagConstraints(4, 2, 1, 1, 1.0,
        0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3,
        3, 3), 0, 0));
    generalTable.add(immersionLabel, new GridBagConstraints(0, 3, 1, 1, 0, 0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(3, 3, 3,
        3), 0, 0));
    // Row 3 holds the immersion label, then the clear button in column 1, then immersionTable from
    // column 2 across four columns.
    generalTable.add(clearButton, new GridBagConstraints(1, 3, 1, 1, 0, 0,
        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(3, 3, 3,
        3), 0, 0));
    generalTable.add(immersionTable, new GridBagConstraints(2, 3, 4, 1, 1.0, 0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3,
        3), 0, 0));
    addChildrenToImmersionTable();
    selectionTable.add(selectionTimeLabel, new GridBagConstraints(0, 0, 1, 1, 0,
        0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3,
        3, 3), 0, 0));
    selectionTable.add(SwingUtil.boxComponentWithJxLayer(timeEditor), new GridBagConstraints(1, 0, 1, 1, 1.0, 0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3,
        3), 0, 0));
    selectionTable.add(nbreIndividusLabel, new GridBagConstraints(0, 1, 1, 1, 0,
        0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3,
        3, 3), 0, 0));
    selectionTable.add(nbreIndividusEditor, new GridBagConstraints(1, 1, 1, 1,
        1.0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(
        3, 3, 3, 3), 0, 0));
    selectionTable.add(preleveurLabel, new GridBagConstraints(0, 2, 1, 1, 0, 0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3,
        3), 0, 0));
    selectionTable.add(selectionPreleveurCombo, new GridBagConstraints(1, 2, 1,
        1, 1.0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(3, 3, 3, 3), 0, 0));
    selectionTable.add(niveauLabel, new GridBagConstraints(0, 3, 1, 1, 0, 0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3,
        3), 0, 0));
    selectionTable.add(selectionNiveauCombo, new GridBagConstraints(1, 3, 1, 1,
        1.0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(
        3, 3, 3, 3), 0, 0));
    commentaireTable.add(commentaireLabel, new GridBagConstraints(0, 0, 1, 1, 0,
        0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3,
        3, 3), 0, 0));
    commentaireTable.add(commentaireScrollPane, new GridBagConstraints(1, 0, 1,
        1, 1.0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(3, 3, 3, 3), 0, 0));
    // The boxed comment editor becomes the scroll pane's view; the scroll pane itself was already
    // placed in column 1 of the comment table.
    commentaireScrollPane.getViewport().add(SwingUtil.boxComponentWithJxLayer(commentaireEditor));
    coordonneesTable.add(coordonneesObservation, new GridBagConstraints(0, 0, 1,
        1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(3, 3, 3, 3), 0, 0));
    coordonneesTable.add(coordonneesPrelevement, new GridBagConstraints(1, 0, 1,
        1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
        new Insets(3, 3, 3, 3), 0, 0));
    // Every registered binding is applied once, in sorted id order, after the layout is done and
    // before the beanType and bean calls that follow.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    // Each combo's bean type matches its generic item type: operations, equipment, units,
    // departments and levels.
    selectionReplicatCombo.setBeanType(SamplingOperationDTO.class);
    selectionEnginCombo.setBeanType(SamplingEquipmentDTO.class);
    selectionUnitCombo.setBeanType(UnitDTO.class);
    selectionPreleveurCombo.setBeanType(DepartmentDTO.class);
    selectionNiveauCombo.setBeanType(LevelDTO.class);
    selectionReplicatTable.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.observation.onglet.prelevement.general.selection.selectionReplicatTable.title")));
    selectionReplicatLabel.setLabelFor(selectionReplicatCombo);
    selectionReplicatCombo.setBean(model);
    mnemoniqueLabel.setLabelFor(mnemoniqueEditor);
    selectionEnginLabel.setLabelFor(selectionEnginCombo);
    selectionEnginCombo.setBean(model);
    tailleLabel.setLabelFor(tailleEditor);
    // Popup behaviour of each number editor comes from the handler's configuration, which must be
    // available once beforeInit has run.
    tailleEditor.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());
    tailleEditor.setNumberType(Double.class);
    // The pattern allows up to six digits and at most one decimal: "123456.7" and "12." match,
    // "1234567" and "1.25" do not. The three depth editors use the same pattern.
    tailleEditor.setNumberPattern("\\d{0,6}(\\.\\d{0,1})?");
    tailleEditor.setShowPopupButton(handler.getConfig().isShowNumberEditorButton());
    tailleEditor.setBean(model);
    selectionUniteLabel.setLabelFor(selectionUnitCombo);
    selectionUnitCombo.setBean(model);
    clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    immersionTable.setBorder(BorderFactory.createTitledBorder(""));
    immersionActuelleEditor.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());
    immersionActuelleEditor.setNumberType(Double.class);
    immersionActuelleEditor.setNumberPattern("\\d{0,6}(\\.\\d{0,1})?");
    immersionActuelleEditor.setShowPopupButton(handler.getConfig().isShowNumberEditorButton());
    immersionActuelleEditor.setBean(model);
    immersionMinLabel.setLabelFor(immersionMinEditor);
    immersionMinEditor.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());
    immersionMinEditor.setNumberType(Double.class);
    immersionMinEditor.setNumberPattern("\\d{0,6}(\\.\\d{0,1})?");
    immersionMinEditor.setShowPopupButton(handler.getConfig().isShowNumberEditorButton());
    immersionMinEditor.setBean(model);
    immersionMaxLabel.setLabelFor(immersionMaxEditor);
    immersionMaxEditor.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());
    immersionMaxEditor.setNumberType(Double.class);
    immersionMaxEditor.setNumberPattern("\\d{0,6}(\\.\\d{0,1})?");
    immersionMaxEditor.setShowPopupButton(handler.getConfig().isShowNumberEditorButton());
    immersionMaxEditor.setBean(model);
    selectionTimeLabel.setLabelFor(timeEditor);
    timeEditor.setBean(model);
    nbreIndividusLabel.setLabelFor(nbreIndividusEditor);
    nbreIndividusEditor.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());
    nbreIndividusEditor.setNumberType(Integer.class);
    // Whole numbers of up to two digits: "0" and "99" match, "100" does not.
    nbreIndividusEditor.setNumberPattern("\\d{0,2}");
    nbreIndividusEditor.setShowPopupButton(handler.getConfig().isShowNumberEditorButton());
    nbreIndividusEditor.setBean(model);
    preleveurLabel.setLabelFor(selectionPreleveurCombo);
    selectionPreleveurCombo.setBean(model);
    niveauLabel.setLabelFor(selectionNiveauCombo);
    selectionNiveauCombo.setBean(model);
    commentaireLabel.setLabelFor(commentaireEditor);
    coordonneesObservation.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.observation.onglet.prelevement.general.selection.coordonneesReellesObservationWGS84Table.title")));
    coordonneesPrelevement.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.observation.onglet.prelevement.general.selection.coordonneesReellesReplicatWGS84Table.title")));
    // Replaces the empty list with the validators found on this panel; only from now on does
    // getValidator("validator") return the validator.
    validatorIds = SwingValidatorUtil.detectValidators(this);
    // Run last, once the boxed validator fields are in place inside their tables.
    SwingValidatorUtil.installUI(this);
  }

  /**
   * Creates all components, registers the bindings and completes the setup between the handler's init callbacks.
   */
  private void initialize() {
    // A second call after setup returns at once, so the components and bindings are never created
    // twice.
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Runs before any component, model or binding exists.
    handler.beforeInit(this);
    $objectMap.put("$JPanel0", panel);
    // The model is read first, because addChildrenToValidator, the bindings and every setBean call
    // in $completeSetup use it.
    createModel();
    createBroker();
    createValidator();
    createScrollPane();
    $objectMap.put("$Table0", mainTable = new Table());
    mainTable.setName("$Table0");
    createSelectionReplicatTable();
    createSelectionReplicatLabel();
    createSelectionReplicatCombo();
    createInfoReplicatTable();
    $objectMap.put("$Table1", generalTable = new Table());
    generalTable.setName("$Table1");
    createMnemoniqueLabel();
    createMnemoniqueEditor();
    createSelectionEnginLabel();
    createSelectionEnginCombo();
    createTailleLabel();
    createTailleEditor();
    createSelectionUniteLabel();
    createSelectionUnitCombo();
    createImmersionLabel();
    createClearButton();
    createImmersionTable();
    $objectMap.put("$JLabel0", immersionActuelleLabel = new JLabel());
    immersionActuelleLabel.setName("$JLabel0");
    createImmersionActuelleEditor();
    createImmersionMinLabel();
    createImmersionMinEditor();
    createImmersionMaxLabel();
    createImmersionMaxEditor();
    $objectMap.put("$Table2", selectionTable = new Table());
    selectionTable.setName("$Table2");
    createSelectionTimeLabel();
    createTimeEditor();
    createNbreIndividusLabel();
    createNbreIndividusEditor();
    createPreleveurLabel();
    createSelectionPreleveurCombo();
    createNiveauLabel();
    createSelectionNiveauCombo();
    $objectMap.put("$Table3", commentaireTable = new Table());
    commentaireTable.setName("$Table3");
    createCommentaireLabel();
    $objectMap.put("$JScrollPane0", commentaireScrollPane = new JScrollPane());
    commentaireScrollPane.setName("$JScrollPane0");
    // The scroll pane's focus listener is resolved by method name, like the key listeners.
    commentaireScrollPane.addFocusListener((FocusListener)JAXXUtil.getEventListener(FocusListener.class, "focusGained", this, "doFocusGained__on__$JScrollPane0"));
    createCommentaireEditor();
    $objectMap.put("$Table4", coordonneesTable = new Table());
    coordonneesTable.setName("$Table4");
    createCoordonneesObservation();
    createCoordonneesPrelevement();
    $objectMap.put("$JLabel1", emptyLabel = new JLabel());
    emptyLabel.setName("$JLabel1");
    setName("$JPanel0");
    // Any layout passed to a constructor is replaced here, before $completeSetup adds the scroll
    // pane.
    setLayout(new BorderLayout());
    // Bindings must be in $bindings before $completeSetup, whose JAXXUtil.applyDataBinding call
    // iterates over that key set.
    registerDefaultBindings();
    $completeSetup();
    // The handler gets the panel only after layout, bindings and validator are all in place.
    handler.afterInit(this);
  }

  /**
   * <p>registerDefaultBindings.</p>
   */
  private void registerDefaultBindings() {
    // Feeds the replicate combo's item list from model.getSamplingOperations() and refreshes it
    // whenever the model fires "samplingOperations".
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SELECTION_REPLICAT_COMBO_DATA, true) {
      public void applyDataBinding() {
        // Every binding below guards on a null model, so when no model was found in the context
        // each one becomes a no-op.
        if (model != null) {
          model.addPropertyChangeListener("samplingOperations", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          selectionReplicatCombo.setData(model.getSamplingOperations());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("samplingOperations", this);
        }
      }
    });
    
    // Model to view only: a "name" change rewrites the text field. User input reaches the model
    // through doKeyReleased__on__mnemoniqueEditor.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_MNEMONIQUE_EDITOR_TEXT, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("name", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          SwingUtil.setText(mnemoniqueEditor, model.getName());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("name", this);
        }
      }
    });
    
    // First of twelve enabled bindings that all listen to "editable", so one change of that
    // property enables or disables each editor, the combos and the clear button together.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_MNEMONIQUE_EDITOR_ENABLED, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("editable", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          mnemoniqueEditor.setEnabled(model.isEditable());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("editable", this);
        }
      }
    });
    
    // Selects the model's equipment in the combo each time "samplingEquipment" changes; the unit,
    // department and level combos follow the same pattern.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SELECTION_ENGIN_COMBO_SELECTED_ITEM, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("samplingEquipment", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          selectionEnginCombo.setSelectedItem(model.getSamplingEquipment());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("samplingEquipment", this);
        }
      }
    });
    
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SELECTION_ENGIN_COMBO_ENABLED, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("editable", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          selectionEnginCombo.setEnabled(model.isEditable());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("editable", this);
        }
      }
    });
    
    // Shows model.getSize() in the size editor whenever "size" changes; the depth and
    // individual-count bindings work the same way with their own properties.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_TAILLE_EDITOR_NUMBER_VALUE, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("size", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          tailleEditor.setNumberValue(model.getSize());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("size", this);
        }
      }
    });
    
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_TAILLE_EDITOR_ENABLED, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("editable", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          tailleEditor.setEnabled(model.isEditable());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("editable", this);
        }
      }
    });
    
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SELECTION_UNIT_COMBO_SELECTED_ITEM, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("sizeUnit", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          selectionUnitCombo.setSelectedItem(model.getSizeUnit());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("sizeUnit", this);
        }
      }
    });
    
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SELECTION_UNIT_COMBO_ENABLED, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("editable", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          selectionUnitCombo.setEnabled(model.isEditable());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("editable", this);
        }
      }
    });
    
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_CLEAR_BUTTON_ENABLED, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("editable", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          clearButton.setEnabled(model.isEditable());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("editable", this);
        }
      }
    });
    
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_IMMERSION_ACTUELLE_EDITOR_NUMBER_VALUE, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("depth", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          immersionActuelleEditor.setNumberValue(model.getDepth());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("depth", this);
        }
      }
    });
    
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_IMMERSION_ACTUELLE_EDITOR_ENABLED, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("editable", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          immersionActuelleEditor.setEnabled(model.isEditable());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("editable", this);
        }
      }
    });
    
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_IMMERSION_MIN_EDITOR_NUMBER_VALUE, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("minDepth", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          immersionMinEditor.setNumberValue(model.getMinDepth());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("minDepth", this);
        }
      }
    });
    
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_IMMERSION_MIN_EDITOR_ENABLED, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("editable", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          immersionMinEditor.setEnabled(model.isEditable());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("editable", this);
        }
      }
    });
    
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_IMMERSION_MAX_EDITOR_NUMBER_VALUE, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("maxDepth", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          immersionMaxEditor.setNumberValue(model.getMaxDepth());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("maxDepth", this);
        }
      }
    });
    
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_IMMERSION_MAX_EDITOR_ENABLED, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("editable", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          immersionMaxEditor.setEnabled(model.isEditable());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("editable", this);
        }
      }
    });
    
    // Shows the model's heurePrelevementDetail in the time editor whenever that property changes.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_TIME_EDITOR_DATE, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("heurePrelevementDetail", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          timeEditor.setDate(model.getHeurePrelevementDetail());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("heurePrelevementDetail", this);
        }
      }
    });
    
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_TIME_EDITOR_ENABLED, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("editable", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          timeEditor.setEnabled(model.isEditable());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("editable", this);
        }
      }
    });
    
    // Updates the individual count shown even though the editor stays disabled, so the value is
    // displayed but cannot be edited here.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_NBRE_INDIVIDUS_EDITOR_NUMBER_VALUE, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("individualCount", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          nbreIndividusEditor.setNumberValue(model.getIndividualCount());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("individualCount", this);
        }
      }
    });
    
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SELECTION_PRELEVEUR_COMBO_SELECTED_ITEM, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("samplingDepartment", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          selectionPreleveurCombo.setSelectedItem(model.getSamplingDepartment());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("samplingDepartment", this);
        }
      }
    });
    
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SELECTION_PRELEVEUR_COMBO_ENABLED, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("editable", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          selectionPreleveurCombo.setEnabled(model.isEditable());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("editable", this);
        }
      }
    });
    
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SELECTION_NIVEAU_COMBO_SELECTED_ITEM, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("depthLevel", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          selectionNiveauCombo.setSelectedItem(model.getDepthLevel());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("depthLevel", this);
        }
      }
    });
    
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SELECTION_NIVEAU_COMBO_ENABLED, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("editable", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          selectionNiveauCombo.setEnabled(model.isEditable());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("editable", this);
        }
      }
    });
    
    // Model to view only: a "comment" change rewrites the text area, while typing writes back
    // through doKeyReleased__on__commentaireEditor.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_COMMENTAIRE_EDITOR_TEXT, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("comment", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          SwingUtil.setText(commentaireEditor, model.getComment());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("comment", this);
        }
      }
    });
    
    // Last of the "editable" bindings; it enables the comment text area only while
    // model.isEditable() is true.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_COMMENTAIRE_EDITOR_ENABLED, true) {
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("editable", this);
        }
      }
      public void processDataBinding() {
        if (model != null) {
          commentaireEditor.setEnabled(model.isEditable());
        }
      }
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("editable", this);
        }
      }
    });
  }


}
