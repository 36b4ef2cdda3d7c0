package net.zalbezo.redsmorestructures;

/**
 * Setters for a structure placement's spacing and separation.
 */
public interface IStructurePlacementConfig {
    
    void setStructureSpacing(int spacing);
    
    /**
     * No range or spacing/separation relation is enforced by this interface.
     */
    void setStructureSeparation(int separation);
}
