package fr.lorlerex.reefdb.dto.data.measurement;

import fr.lorlerex.reefdb.dto.CommentAware;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;

/**
 * <p>MeasurementDTO interface.</p>
 */
public interface MeasurementDTO extends ReefDbBean, CommentAware {

    /**
     * Bean property key for getPmfm and setPmfm.
     */
    String PROPERTY_PMFM = "pmfm";

    /**
     * Bean property key for getNumericalValue and setNumericalValue.
     */
    String PROPERTY_NUMERICAL_VALUE = "numericalValue";

    /**
     * Bean property key for getQualitativeValue and setQualitativeValue.
     */
    String PROPERTY_QUALITATIVE_VALUE = "qualitativeValue";

    /**
     * Bean property key for getTaxonGroup and setTaxonGroup.
     */
    String PROPERTY_TAXON_GROUP = "taxonGroup";

    /**
     * Bean property key for getTaxon and setTaxon.
     */
    String PROPERTY_TAXON = "taxon";

    /**
     * Bean property key for getAnalyst and setAnalyst.
     */
    String PROPERTY_ANALYST = "analyst";

    /**
     * Bean property key for getIndividualId and setIndividualId.
     */
    String PROPERTY_INDIVIDUAL_ID = "individualId";

    /**
     * Bean property key for getComment and setComment.
     */
    String PROPERTY_COMMENT = "comment";

    PmfmDTO getPmfm();

    void setPmfm(PmfmDTO pmfm);

    /**
     * Numerical and qualitative values are separate properties. Nothing in this type or its bean
     * keeps them exclusive, so a measurement may carry both or neither.
     */
    Double getNumericalValue();

    void setNumericalValue(Double numericalValue);

    QualitativeValueDTO getQualitativeValue();

    void setQualitativeValue(QualitativeValueDTO qualitativeValue);

    TaxonGroupDTO getTaxonGroup();

    void setTaxonGroup(TaxonGroupDTO taxonGroup);

    /**
     * Taxon group and taxon are set independently. Either, both or neither may be present.
     */
    TaxonDTO getTaxon();

    void setTaxon(TaxonDTO taxon);

    DepartmentDTO getAnalyst();

    void setAnalyst(DepartmentDTO analyst);

    /**
     * Boxed, so an unset bean returns null rather than 0. Unboxing it without a null check throws
     * NullPointerException.
     */
    Integer getIndividualId();

    void setIndividualId(Integer individualId);

    String getComment();

    void setComment(String comment);
}
