package fr.lorlerex.reefdb.dto.system.extraction;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import java.util.List;

/**
 * <p>ExtractionContextDTO interface.</p>
 */
public interface ExtractionContextDTO extends ReefDbBean {

    /**
     * Bean property key for getExtraction and setExtraction.
     */
    String PROPERTY_EXTRACTION = "extraction";

    /**
     * Bean property key for getPmfmInfos and setPmfmInfos.
     */
    String PROPERTY_PMFM_INFOS = "pmfmInfos";

    ExtractionDTO getExtraction();

    void setExtraction(ExtractionDTO extraction);

    /**
     * The pmfm infos are held apart from the extraction, so setting one never changes the other.
     */
    List<ExtractionPmfmInfoDTO> getPmfmInfos();

    void setPmfmInfos(List<ExtractionPmfmInfoDTO> pmfmInfos);
}
