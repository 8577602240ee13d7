// Stand-in for the host (Minecraft/NeoForge), written for this mod: a player: inventory, held items, abilities; the messages it is sent are kept and printed.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    @Nullable public AbstractContainerMenu containerMenu;
    /** Every message this player was sent, in order. */
    public final List<Component> messages = new ArrayList<>();

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.getId();
        moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createLivingAttributes().add(Attributes.MOVEMENT_SPEED, 0.1).add(Attributes.ATTACK_DAMAGE, 1.0);
    }

    public GameProfile getGameProfile() { return gameProfile; }

    @Override
    public Component getName() { return Component.literal(gameProfile.getName()); }

    public String getScoreboardName() { return gameProfile.getName(); }

    public Inventory getInventory() { return inventory; }

    public Abilities getAbilities() { return abilities; }

    /**
     * Read from the instabuild ability; in the game this method is abstract and the server player
     * answers from its game mode.
     */
    public boolean isCreative() { return abilities.instabuild; }

    @Override
    public boolean canBeSeenAsEnemy() { return super.canBeSeenAsEnemy() && !isCreative(); }

    public boolean canInteractWithBlock(BlockPos pos, double extraReach) {
        // Reach is fixed at 4.5 plus extraReach, measured from a fixed eye height of 1.62 to the
        // block's centre; the game uses the block interaction range attribute and the block's box.
        return position().add(0, 1.62, 0).distanceToSqr(Vec3.atCenterOf(pos)) < (4.5 + extraReach) * (4.5 + extraReach);
    }

    /** Closes the open menu, telling it the player left. */
    public void closeContainer() {
        if (containerMenu != null) containerMenu.removed(this);
        containerMenu = null;
    }

    public void sendSystemMessage(Component message) { displayClientMessage(message, false); }

    /** Keeps the message and prints it; overlay messages are marked. */
    public void displayClientMessage(Component message, boolean overlay) {
        messages.add(message);
        System.out.println("[" + getScoreboardName() + (overlay ? " overlay] " : "] ") + message.getString());
    }

    // ---- items ----

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.ordinal() - 2);
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.ordinal() - 2, stack);
        }
    }

    /** Throws the stack on the ground as an item entity in front of the player. */
    @Nullable
    public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        // throwRandomly is ignored, so the stack always flies along the look direction; the game
        // scatters it in a random direction when it is true.
        if (stack.isEmpty()) return null;
        ItemEntity e = new ItemEntity(level(), getX(), getY() + 1.32, getZ(), stack.copy());
        e.setDeltaMovement(getLookAngle().scale(0.3));
        level().addFreshEntity(e);
        return e;
    }

    /** Uses the hand on an entity: the entity's own interaction first, then the held item's. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        InteractionResult r = entity.interact(this, hand);
        if (r.consumesAction()) return r;
        if (!stack.isEmpty() && entity instanceof LivingEntity living) {
            r = stack.interactLivingEntity(this, living, hand);
            if (stack.isEmpty()) setItemInHand(hand, ItemStack.EMPTY);
        }
        return r;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.put("Inventory", inventory.save(new ListTag()));
        tag.putInt("SelectedItemSlot", inventory.selected);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        inventory.load(tag.getList("Inventory", 10));
        inventory.selected = tag.getInt("SelectedItemSlot");
    }
}
