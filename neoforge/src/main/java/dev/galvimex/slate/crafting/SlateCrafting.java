package dev.galvimex.slate.crafting;

/** The crafting module, known by its id. */
public record SlateCrafting(String id) {
    public static final SlateCrafting MODULE = new SlateCrafting("slate_crafting");
}
