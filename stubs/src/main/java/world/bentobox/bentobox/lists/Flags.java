// Stand-in for the BentoBox API: the island flags that are asked about.
package world.bentobox.bentobox.lists;

public enum Flags {
    BREAK_BLOCKS
}
