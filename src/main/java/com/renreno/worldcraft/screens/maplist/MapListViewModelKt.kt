package com.renreno.worldcraft.screens.maplist
