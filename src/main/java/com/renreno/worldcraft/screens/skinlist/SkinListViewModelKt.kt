package com.renreno.worldcraft.screens.skinlist
