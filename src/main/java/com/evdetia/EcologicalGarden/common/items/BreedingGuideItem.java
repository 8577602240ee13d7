/*
 * On the client, right-clicking builds ten tutorial chapters from translation keys and opens them
 * in TutorialScreen. The server builds nothing and only returns the sided result. The tooltip adds
 * three fixed coloured lines.
 */
package com.evdetia.EcologicalGarden.common.items;

import com.evdetia.EcologicalGarden.client.gui.TutorialScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class BreedingGuideItem extends Item {
    /**
     * Properties are passed on unchanged, so this item keeps its default stack size, unlike the
     * one-per-stack items.
     */
    public BreedingGuideItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.getItemInHand(hand);

        // Runs only on the client because it opens a screen. Each title and text is turned into a
        // plain string here with getString, in the client's current language, and a key missing
        // from the language file shows up as the key itself. The keys use "first" and "second",
        // then "three" onward, and must match the language entries letter for letter.
        if (level.isClientSide) {
            // 创建教程章节列表
            List<TutorialScreen.TutorialChapter> chapters = new ArrayList<>();

            // 第一章
            chapters.add(new TutorialScreen.TutorialChapter(
                    Component.translatable("tutorial.ecologicalgarden.first_title").getString(),
                    Component.translatable("tutorial.ecologicalgarden.first_text").getString()));

            // 第二章
            chapters.add(new TutorialScreen.TutorialChapter(
                    Component.translatable("tutorial.ecologicalgarden.second_title").getString(),
                    Component.translatable("tutorial.ecologicalgarden.second_text").getString()));

            // 第三章
            chapters.add(new TutorialScreen.TutorialChapter(
                    Component.translatable("tutorial.ecologicalgarden.three_title").getString(),
                    Component.translatable("tutorial.ecologicalgarden.three_text").getString()));


            // 第四章
            chapters.add(new TutorialScreen.TutorialChapter(
                    Component.translatable("tutorial.ecologicalgarden.four_title").getString(),
                    Component.translatable("tutorial.ecologicalgarden.four_text").getString()));

            // 第五章
            chapters.add(new TutorialScreen.TutorialChapter(
                    Component.translatable("tutorial.ecologicalgarden.five_title").getString(),
                    Component.translatable("tutorial.ecologicalgarden.five_text").getString()));

            // 第六章
            chapters.add(new TutorialScreen.TutorialChapter(
                    Component.translatable("tutorial.ecologicalgarden.six_title").getString(),
                    Component.translatable("tutorial.ecologicalgarden.six_text").getString()));

            // 第七章
            chapters.add(new TutorialScreen.TutorialChapter(
                    Component.translatable("tutorial.ecologicalgarden.seven_title").getString(),
                    Component.translatable("tutorial.ecologicalgarden.seven_text").getString()));
            // 第八章
            chapters.add(new TutorialScreen.TutorialChapter(
                    Component.translatable("tutorial.ecologicalgarden.eight_title").getString(),
                    Component.translatable("tutorial.ecologicalgarden.eight_text").getString()));
            // 第九章
            chapters.add(new TutorialScreen.TutorialChapter(
                    Component.translatable("tutorial.ecologicalgarden.nine_title").getString(),
                    Component.translatable("tutorial.ecologicalgarden.nine_text").getString()));
            // 第十章
            chapters.add(new TutorialScreen.TutorialChapter(
                    Component.translatable("tutorial.ecologicalgarden.ten_title").getString(),
                    Component.translatable("tutorial.ecologicalgarden.ten_text").getString()));

            // 创建并打开教程界面
            TutorialScreen.open(chapters);
        }

        // sidedSuccess returns success on the client and consume on the server, so the use is
        // counted as handled on both sides even though only the client does anything.
        return InteractionResultHolder.sidedSuccess(itemStack, level.isClientSide());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);
        // These lines are literal text, not translation keys, so they appear the same in every
        // language. The section-sign codes set the colours: 6 is gold, 7 is gray and a is green.
        tooltip.add(Component.literal("§6右键使用打开养殖指南"));
        tooltip.add(Component.literal("§7包含队伍、生态区管理、设备使用等教程"));
        tooltip.add(Component.literal("§a新手玩家的必备工具！"));
    }
}
