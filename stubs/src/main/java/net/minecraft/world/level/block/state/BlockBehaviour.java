// Stand-in for the host (Minecraft/NeoForge), written for this mod: what a block does, and the properties it is built with.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public Properties properties() { return properties; }

    /** Called by the level after this state was set at pos. */
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {}

    /** Called by the level after the state at pos was replaced by another block. */
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (state.hasBlockEntity() && !state.is(newState.getBlock())) level.removeBlockEntity(pos);
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** The host's entry for a player's use of the block. */
    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return useWithoutItem(state, level, pos, player, hit);
    }

    public void remove(BlockState state, Level level, BlockPos pos, BlockState newState) { onRemove(state, level, pos, newState, false); }

    public void place(BlockState state, Level level, BlockPos pos, BlockState oldState) { onPlace(state, level, pos, oldState, false); }

    public static class Properties {
        public MapColor mapColor = MapColor.NONE;
        public boolean solid = true;
        public boolean air;
        public float destroyTime, explosionResistance;

        public static Properties of() { return new Properties(); }

        /**
         * Copies only map colour, solidity and strengths; the game's copy carries many more
         * settings.
         */
        public static Properties ofFullCopy(BlockBehaviour b) {
            Properties p = new Properties();
            p.mapColor = b.properties.mapColor;
            p.solid = b.properties.solid;
            p.destroyTime = b.properties.destroyTime;
            p.explosionResistance = b.properties.explosionResistance;
            return p;
        }

        public Properties mapColor(MapColor c) {
            mapColor = c;
            return this;
        }

        public Properties strength(float destroy, float resist) {
            destroyTime = destroy;
            explosionResistance = resist;
            return this;
        }

        public Properties strength(float v) { return strength(v, v); }

        /**
         * Ignored here; in the game this stops the block hiding its neighbours' faces.
         */
        public Properties noOcclusion() { return this; }

        /**
         * Ignored here; in the game this makes the block drop nothing unless mined with a proper
         * tool.
         */
        public Properties requiresCorrectToolForDrops() { return this; }

        public Properties noCollission() {
            solid = false;
            return this;
        }

        public Properties air() {
            air = true;
            solid = false;
            return this;
        }
    }
}
